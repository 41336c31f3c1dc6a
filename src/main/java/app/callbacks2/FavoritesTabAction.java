/*
 * Removes the directory record stored under the path key "favorites" through the directory DAO.
 */
package app.callbacks2;

import app.filecommands.AppConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import photogallery.gallery.bestgallery.activities.MediaActivity;

public final class FavoritesTabAction extends Lambda implements Function0 {
    public final MediaActivity activity;

    @Override
    public final Object invoke() {
        AppConfig.getDirectoryDao(this.activity).deleteDirPath("favorites");
        return Unit.INSTANCE;
    }

    public FavoritesTabAction(MediaActivity activity) {
        super(0);
        this.activity = activity;
    }
}
