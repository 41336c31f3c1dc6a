/*
 * Runs after a rename with the resulting path, keeping the current pager item in step with it. The
 * item at currentPosition in the active list gets the new path and file name, the stored newPath
 * and the received path go to PathUpdateTask on a background thread, and a viewer runnable is then
 * posted to the UI thread.
 */
package app.callbacks2;

import java.util.List;

import app.paths.PathUtils;
import app.helpers.TaskRunner;
import app.models.FileItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;
import kotlin.collections.CollectionsKt;

public final class RenameCallback extends Lambda implements Function1 {
    public final ViewPagerShowAllActivity activity;
    public final String newPath;

    @Override
    public final Object invoke(Object result) {
        String path = (String) result;
        Intrinsics.checkNotNullParameter(path, "it");
        int companion = ViewPagerShowAllActivity.NO_FIELD_VALUE;
        ViewPagerShowAllActivity activity = this.activity;
        List<FileItem> media = activity.getActiveItems();
        // getOrNull returns null for a position outside the list, so an out-of-range index skips
        // the in-memory update without throwing.
        FileItem mediumToRename = (FileItem) CollectionsKt.getOrNull(media, activity.currentPosition);
        if (mediumToRename != null) {
            mediumToRename.path = path;
            // The name comes from the new path's last segment, so path and name stay consistent.
            mediumToRename.name = PathUtils.getFilename(path);
        }
        // The background task and the UI runnable are started even when no item was updated above.
        TaskRunner.runInBackground(new PathUpdateTask(activity, this.newPath, path));
        activity.runOnUiThread(
            new ViewerRunnable(3, activity)
        );
        return Unit.INSTANCE;
    }

    public RenameCallback(ViewPagerShowAllActivity activity, String newPath) {
        super(1);
        this.activity = activity;
        this.newPath = newPath;
    }
}
