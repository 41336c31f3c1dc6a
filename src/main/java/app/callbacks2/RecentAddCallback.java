/*
 * Runs after a Boolean result and, only when it is true, hides the given entry from the pager and
 * then deletes the stored path. The entry's path is added to extraPaths first, so the filter that
 * follows drops it from the list the pager shows. The filtered list is posted to the UI, page 0 is
 * selected when exactly one item remains, and DeleteResultCallback receives the entry and that
 * same list.
 */
package app.callbacks2;

import java.util.ArrayList;

import app.exo.DispatchRunnable;
import app.filecommands.ActivityUtils;
import app.models.FileItem;
import app.models.FolderEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;
import kotlin.collections.CollectionsKt;

public final class RecentAddCallback extends Lambda implements Function1 {
    public final ViewPagerShowAllActivity activity;
    public final FolderEntry file;
    public final String path;

    @Override
    public final Object invoke(Object scanned) {
        if ((Boolean) scanned) {
            ViewPagerShowAllActivity activity = this.activity;
            // Must come before the filter, or the entry being removed would still appear in the
            // remaining items.
            activity.extraPaths.add(this.file.path);
            Iterable mediaFiles = activity.mediaItems;
            ArrayList remaining = new ArrayList<>();
            for (Object candidate : mediaFiles) {
                FileItem it = (FileItem) candidate;
                if (!activity.extraPaths.contains(it.path)) {
                    remaining.add(candidate);
                }
            }
            // An empty result posts nothing; DeleteResultCallback still receives the empty list.
            if (!remaining.isEmpty()) {
                activity.runOnUiThread(new DispatchRunnable(2, activity, remaining));
            }
            if (remaining.size() == 1) {
                activity.onPageSelected(0);
            }
            // Deletes the stored path, which can differ from the entry's path added to extraPaths
            // above.
            String[] paths = new String[]{this.path};
            ArrayList pathList = CollectionsKt.arrayListOf(paths);
            DeleteResultCallback deleteResultCallback =
                new DeleteResultCallback(activity, this.file, remaining);
            ActivityUtils.deleteFiles(pathList, deleteResultCallback, activity);
        }
        return Unit.INSTANCE;
    }

    public RecentAddCallback(
        ViewPagerShowAllActivity activity, FolderEntry file, String path
    ) {
        super(1);
        this.activity = activity;
        this.file = file;
        this.path = path;
    }
}
