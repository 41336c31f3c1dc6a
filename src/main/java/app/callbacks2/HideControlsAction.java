package app.callbacks2;

import n9.a_2;
import o9.i_2;
import photogallery.gallery.bestgallery.activities.ViewPagerOnePictureActivity;

/**
 * Deferred action that only ever hides the controls of the single-picture viewer; it never shows
 * them.
 */
public final class HideControlsAction extends i_2 implements a_2
{
    public final ViewPagerOnePictureActivity activity;

    @Override
    public final Object a()
    {
        ViewPagerOnePictureActivity viewPagerOnePictureActivity = this.activity;
        viewPagerOnePictureActivity.setControlsVisible(false);
        return c9.h.a;
    }

    public HideControlsAction(ViewPagerOnePictureActivity viewPagerOnePictureActivity)
    {
        super(0);
        this.activity = viewPagerOnePictureActivity;
    }
}
