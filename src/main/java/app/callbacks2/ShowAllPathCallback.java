/*
 * Applies a new path for the viewer's current item. It updates that item's path and name in place,
 * runs PathUpdateTask in the background with the stored path and the new one, and posts
 * ViewerRunnable with kind 3 to the UI thread.
 */
package app.callbacks2;

import app.paths.PathUtils;
import java.util.List;

import app.helpers.TaskRunner;
import app.models.FileItem;

import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;
import kotlin.collections.CollectionsKt;

public final class ShowAllPathCallback extends o9.i_2 implements n9.l_2 {
    public final ViewPagerShowAllActivity activity;
    public final String query;

    public ShowAllPathCallback(ViewPagerShowAllActivity activity, String query) {
        super(1);
        this.activity = activity;
        this.query = query;
    }

    @Override
    public Object c(Object obj) {
        String it = (String) obj;
        o9.h.e(it, "it");
        int i = ViewPagerShowAllActivity.NO_FIELD_VALUE;
        ViewPagerShowAllActivity showAllActivity = activity;
        List<FileItem> list3 = showAllActivity.getActiveItems();
        // getOrNull returns null for a position outside the list, for example currentPosition 5 in
        // a 3-item list. In that case the in-place update is skipped, but the background task and
        // UI refresh still run.
        FileItem mediaItem = (FileItem) CollectionsKt.getOrNull(list3, showAllActivity.currentPosition);
        if (mediaItem != null) {
            mediaItem.path = it;
            mediaItem.name = PathUtils.getFilename(it);
        }
        // query holds the path given at construction, and it holds the new path.
        TaskRunner.runInBackground(new PathUpdateTask(showAllActivity, query, it));
        showAllActivity.runOnUiThread(new ViewerRunnable(3, showAllActivity));
        return c9.h.a;
    }
}
