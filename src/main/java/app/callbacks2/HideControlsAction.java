/*
 * Hides the viewer's bars if they are currently showing.
 */
package app.callbacks2;

import n9.a_2;
import o9.i_2;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

public final class HideControlsAction extends i_2 implements a_2
{
    public final ViewPagerShowAllActivity activity;

    @Override
    public final Object a()
    {
        ViewPagerShowAllActivity viewPagerOnePictureActivity = this.activity;
        // toggleBars is called only while barsHidden is false, so repeated calls leave the bars
        // hidden instead of flipping them back.
        if (!viewPagerOnePictureActivity.barsHidden) viewPagerOnePictureActivity.toggleBars();
        return c9.h.a;
    }

    public HideControlsAction(ViewPagerShowAllActivity viewPagerOnePictureActivity)
    {
        super(0);
        this.activity = viewPagerOnePictureActivity;
    }
}
