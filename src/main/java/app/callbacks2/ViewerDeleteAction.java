/*
 * Acts on a confirmation: when it is true, hides a file from the viewer's list and deletes it. It
 * adds the file's path to the activity's extraPaths and rebuilds the list of media items whose
 * paths are not in that collection. If that list has items, it posts them to the UI via an
 * ActivityUpdateRunnable of type 3. It then asks ActivityUtils.deleteFiles to delete the stored
 * path, with a ResultToastCallback.
 */
package app.callbacks2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.filecommands.ActivityUtils;
import app.models.FileItem;
import app.models.FolderEntry;

import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;
import kotlin.collections.CollectionsKt;

public final class ViewerDeleteAction extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final ViewPagerShowAllActivity activity;
    public final FolderEntry file;
    public final String path;

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Boolean confirmed) {
        boolean z = confirmed;
        if (z) {
            ViewPagerShowAllActivity ctx = activity;
            // extraPaths keeps growing with each confirmed delete, so files removed earlier stay
            // filtered out as well.
            ctx.extraPaths.add(file.path);
            Iterable all = ctx.mediaItems;
            ArrayList<FileItem> remaining = new ArrayList<>();
            for (Object o : all) {
                FileItem e = (FileItem) o;
                if (!ctx.extraPaths.contains(e.path)) {
                    remaining.add(e);
                }
            }

            // An empty result posts no update, so the last shown list is left for the delete
            // callback, which receives it.
            if (!remaining.isEmpty()) {
                ctx.runOnUiThread(new ActivityUpdateRunnable(ctx, remaining, 3));
            }

            ArrayList<FileItem> arrayList = remaining;
            // With exactly one item left, page 0 is selected directly.
            if (arrayList.size() == 1) {
                ctx.onPageSelected(0);
            }

            // Deletion uses the separate path argument, while the list filter used file.path.
            ArrayList deletions = CollectionsKt.arrayListOf(new String[]{path});
            ActivityUtils.deleteFiles(deletions, new ResultToastCallback(ctx, file, arrayList), ctx);
        }
        return Unit.INSTANCE;
    }

    public ViewerDeleteAction(ViewPagerShowAllActivity activity, FolderEntry item, String path) {
        super(1);
        this.activity = activity;
        this.file = item;
        this.path = path;
    }
}
