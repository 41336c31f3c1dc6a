/*
 * Loads the stored folder and media lists into MainActivity's fields, but only when
 * AppConfig.hasPermission returns true for 1. Without it, the fields keep their earlier values.
 */
package app.callbacks2;

import app.filecommands.AppConfig;

import photogallery.gallery.bestgallery.activities.MainActivity;

public final class PreferenceLoader extends o9.i_2 implements n9.a_2 {
    public final MainActivity activity;

    public PreferenceLoader(MainActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object a() {
        MainActivity mainActivity = activity;
        if (AppConfig.hasPermission(mainActivity, 1)) {
            mainActivity.storedFolders = AppConfig.getStoredFolders(mainActivity);
            mainActivity.storedMedia = AppConfig.getStoredMedia(mainActivity);
        }
        return c9.h.a;
    }
}
