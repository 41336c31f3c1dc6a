/*
 * Builds a single folder entry under the public Pictures directory in ".gallery/<name>" and passes
 * it, wrapped in a one-item list, to ActivityUtils.copyMoveFiles. PhotoVideoPathCallback receives
 * the same path and list.
 */
package app.callbacks2;

import android.os.Environment;

import java.util.ArrayList;

import app.paths.PathUtils;
import app.filecommands.ActivityUtils;
import app.models.FolderEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import photogallery.gallery.bestgallery.activities.PhotoVideoActivity;
import kotlin.collections.CollectionsKt;

public final class GalleryFolderCreator extends Lambda implements Function0 {
    /**
     * Read only when invoke runs, so a name set into the ref after construction is still used.
     */
    public final Ref.ObjectRef<String> folderName;
    public final PhotoVideoActivity activity;

    @Override
    public final Object invoke() {
        PhotoVideoActivity activity = this.activity;
        // Example: a name of Trips gives the Pictures directory path followed by
        // "/.gallery/Trips".
        String path = new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)).append("/.gallery/").append(folderName.element).toString();
        FolderEntry newDir = new FolderEntry(
            path, PathUtils.getFilename(path), false, 0, 0L, 0L, 124
        );
        // The same list instance goes both to copyMoveFiles and to the callback.
        ArrayList dirs = CollectionsKt.arrayListOf(newDir);
        ActivityUtils.copyMoveFiles(
            activity, dirs, false, new PhotoVideoPathCallback(path, activity, dirs)
        );
        return Unit.INSTANCE;
    }

    public GalleryFolderCreator(Ref.ObjectRef<String> folderName, PhotoVideoActivity activity) {
        super(0);
        this.folderName = folderName;
        this.activity = activity;
    }
}
