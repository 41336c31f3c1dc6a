/*
 * Predicate that reports whether a media item is a FileItem whose path equals the path of one of
 * the given folder entries.
 */
package app.directories;

import java.util.ArrayList;
import java.util.Iterator;

import app.models.FileItem;
import app.models.FolderEntry;
import app.models.MediaItem;
import kotlin.collections.CollectionsKt;

public final class ExcludeSelectedAction extends o9.i_2 implements n9.l_2 {
    public final ArrayList<FolderEntry> items;

    public ExcludeSelectedAction(ArrayList<FolderEntry> arrayList) {
        super(1);
        items = arrayList;
    }

    @Override
    public final Object c(Object obj) {
        FileItem fileItem;
        MediaItem mediaItem = (MediaItem) obj;
        o9.h.e(mediaItem, "it");
        Iterable<FolderEntry> iterable = items;
        // The path list is rebuilt on every call from the stored list reference, so changes made
        // to items between calls are seen.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator<FolderEntry> it = iterable.iterator();
        while (it.hasNext()) {
            FolderEntry folderEntry = it.next();
            arrayList.add(folderEntry.path);
        }
        boolean z = mediaItem instanceof FileItem;
        // Items that are not FileItem give a null path, and contains then reports true only if
        // some entry's path is null.
        String str = null;
        if (z) {
            fileItem = (FileItem) mediaItem;
        } else {
            fileItem = null;
        }
        if (fileItem != null) {
            str = fileItem.path;
        }
        return CollectionsKt.contains(arrayList, str);
    }
}
