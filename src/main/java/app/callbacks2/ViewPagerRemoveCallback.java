/*
 * Runs after a Boolean result and removes the entry's path from the activity's extraPaths whatever
 * the value is. If the held list of items is empty, it calls registerItemIfMissing and then closes
 * the activity.
 */
package app.callbacks2;

import java.util.ArrayList;

import app.models.FileItem;
import app.models.FolderEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

public final class ViewPagerRemoveCallback extends Lambda implements Function1 {
    public final ViewPagerShowAllActivity activity;
    public final FolderEntry file;
    public final ArrayList<FileItem> files;

    @Override
    public final Object invoke(Object scanned) {
        ((Boolean) scanned).booleanValue();
        ViewPagerShowAllActivity activity = this.activity;
        activity.extraPaths.remove(this.file.path);
        if (this.files.isEmpty()) {
            // registerItemIfMissing is called first, so it runs while the activity is still open.
            activity.registerItemIfMissing(); activity.finish();
        }
        return Unit.INSTANCE;
    }

    public ViewPagerRemoveCallback(
        ViewPagerShowAllActivity activity, FolderEntry file, ArrayList<FileItem> files
    ) {
        super(1);
        this.activity = activity;
        this.file = file;
        this.files = files;
    }
}
