/*
 * Persists a favorite change for one item and mirrors it in the activity's favoritePaths, then
 * refreshes the current item on the UI thread. The item's isFavorite field must already hold the
 * new state. This task does not flip it; it writes that value through AppConfig.updateFavorite and
 * follows it.
 */
package app.callbacks2;

import app.filecommands.AppConfig;
import app.models.FileItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

public final class FavoriteToggleTask extends Lambda implements Function0 {
    public final ViewPagerShowAllActivity activity;
    public final FileItem item;

    public FavoriteToggleTask(ViewPagerShowAllActivity viewPagerRecentActivity, FileItem fileItem) {
        super(0);
        this.activity = viewPagerRecentActivity;
        this.item = fileItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        FileItem fileItem = this.item;
        String path = fileItem.path;
        boolean favorite = fileItem.isFavorite;
        ViewPagerShowAllActivity viewPagerRecentActivity = this.activity;
        AppConfig.updateFavorite(viewPagerRecentActivity, path, favorite);
        if (fileItem.isFavorite) {
            // Adding or removing by path keeps the in-memory favoritePaths in step with the value
            // just stored.
            viewPagerRecentActivity.favoritePaths.add(fileItem.path);
        } else {
            viewPagerRecentActivity.favoritePaths.remove(fileItem.path);
        }
        // Action 1 of UiActionRunnable calls updateCurrentItemState on the activity.
        viewPagerRecentActivity.runOnUiThread(new UiActionRunnable(1, viewPagerRecentActivity));
        return Unit.INSTANCE;
    }
}
