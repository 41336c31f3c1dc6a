package app.callbacks2;

import app.filecommands.AppConfig;
import photogallery.gallery.bestgallery.activities.MainActivity2;

/**
 * Action invoked from [MediaRecentActivity] that passes the "favorites"
 * path to the directory DAO.
 */
public final class OpenFavoritesAction extends o9.i_2 implements n9.a_2 {
    public final MainActivity2 activity;

    public OpenFavoritesAction(MainActivity2 mediaRecentActivity) {
        super(0);
        this.activity = mediaRecentActivity;
    }

    @Override
    public final Object a() {
        // The path "favorites" goes to deleteDirPath; nothing is opened here.
        AppConfig.getDirectoryDao(activity).deleteDirPath("favorites");
        return c9.h.a;
    }
}
