/*
 * Receives a boolean choice, stores it as the show-all flag in the config and then deletes the
 * pager screen's current file.
 */
package app.callbacks2;

import app.filecommands.AppConfig;

import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

public final class ShowAllToggleCallback extends o9.i_2 implements n9.l_2 {
    public final ViewPagerShowAllActivity activity;

    @Override
    public final Object c(Object obj) {
        // A null argument fails on unboxing before anything is stored or deleted.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        ViewPagerShowAllActivity viewPagerShowAllActivity = this.activity;
        AppConfig.getConfig(viewPagerShowAllActivity).setShowAllFlag(booleanValue);
        viewPagerShowAllActivity.deleteCurrentFile();
        return c9.h.a;
    }

    public ShowAllToggleCallback(ViewPagerShowAllActivity viewPagerShowAllActivity) {
        super(1);
        this.activity = viewPagerShowAllActivity;
    }
}
