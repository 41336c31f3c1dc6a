/*
 * Saves the medium's current isFavorite value for its path and then mirrors it in the activity's
 * favoritePaths set, so the in-memory set agrees with what was stored. The flag is not flipped
 * here: the caller must set isFavorite before this runs. A UI runnable is then posted to the main
 * thread.
 */
package app.callbacks2;

import app.filecommands.AppConfig;
import app.models.FileItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

public final class FavoriteToggleAction extends Lambda implements Function0 {
    public final ViewPagerShowAllActivity activity;
    public final FileItem medium;

    @Override
    public final Object invoke() {
        AppConfig.updateFavorite(
            this.activity, this.medium.path, this.medium.isFavorite
        );
        // Adding or removing by the same flag keeps favoritePaths in step with the stored value.
        if (this.medium.isFavorite) {
            this.activity.favoritePaths.add(this.medium.path);
        } else {
            this.activity.favoritePaths.remove(this.medium.path);
        }
        this.activity.runOnUiThread(
            new UiActionRunnable(1, this.activity)
        );
        return Unit.INSTANCE;
    }

    public FavoriteToggleAction(ViewPagerShowAllActivity activity, FileItem medium) {
        super(0);
        this.activity = activity;
        this.medium = medium;
    }
}
