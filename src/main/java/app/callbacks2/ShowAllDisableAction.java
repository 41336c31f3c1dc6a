/*
 * No-argument callback that reloads the viewer's media by calling loadMediaAsync(false) on the
 * ViewPagerShowAllActivity it was built with.
 */
package app.callbacks2;

import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

public final class ShowAllDisableAction extends o9.i_2 implements n9.a_2 {
    public final ViewPagerShowAllActivity activity;

    public ShowAllDisableAction(ViewPagerShowAllActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object a() {
        int i = ViewPagerShowAllActivity.NO_FIELD_VALUE;
        activity.loadMediaAsync(false);
        return c9.h.a;
    }
}
