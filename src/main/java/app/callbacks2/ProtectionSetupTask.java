/*
 * Defers a call to AppConfig.applyProtection until a() runs, holding the activity, a path and a
 * file name until then. Nothing is checked first, so the strings reach applyProtection exactly as
 * given to the constructor.
 */
package app.callbacks2;

import app.filecommands.AppConfig;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

/**
 * Action that passes a path and a file name of [ViewPagerOnePictureActivity]
 * to [app.filecommands.AppConfig.applyProtection].
 */
public final class ProtectionSetupTask extends o9.i_2 implements n9.a_2 {
    public final ViewPagerShowAllActivity activity;
    public final String path;
    public final String fileName;

    public ProtectionSetupTask(ViewPagerShowAllActivity viewPagerOnePictureActivity, String str, String str2) {
        super(0);
        this.activity = viewPagerOnePictureActivity;
        this.path = str;
        this.fileName = str2;
    }

    @Override
    public final Object a() {
        AppConfig.applyProtection(this.activity, this.path, this.fileName);
        return c9.h.a;
    }
}
