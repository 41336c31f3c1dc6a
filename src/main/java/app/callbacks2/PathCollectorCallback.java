/*
 * A predicate that tells whether a media item's path equals the name of any FolderEntry in the
 * list given at construction. It returns true for a FileItem whose path appears among those names.
 * Any other MediaItem is tested with a null path, which matches only if some entry's name is null.
 */
package app.callbacks2;

import java.util.ArrayList;

import app.models.FileItem;
import app.models.FolderEntry;
import app.models.MediaItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

public final class PathCollectorCallback extends Lambda implements Function1 {
    public final ArrayList<FolderEntry> items;

    public PathCollectorCallback(ArrayList<FolderEntry> arrayList) {
        super(1);
        this.items = arrayList;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        MediaItem mediaItem = (MediaItem) obj;
        Intrinsics.checkNotNullParameter(mediaItem, "it");
        Iterable<FolderEntry> iterable = this.items;
        // The name list is rebuilt on every call from the stored list reference. Each call
        // therefore costs one pass over the entries, and later changes to the list are seen.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (FolderEntry folderEntry : iterable) {
            arrayList.add(folderEntry.name);
        }
        FileItem fileItem;
        if (mediaItem instanceof FileItem) {
            fileItem = (FileItem) mediaItem;
        } else {
            fileItem = null;
        }
        // Example: entries named /a/x.jpg and /a/y.jpg give true for a FileItem whose path is
        // /a/y.jpg, and false for one at /a/z.jpg.
        return CollectionsKt.contains(arrayList, fileItem != null ? fileItem.path : null);
    }
}
