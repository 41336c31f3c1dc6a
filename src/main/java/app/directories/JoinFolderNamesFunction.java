/*
 * Predicate over one media item. On each call it rebuilds the list of paths from the stored folder
 * entries and checks whether the item's path is among them. An item that is not a FileItem is
 * looked up as null, so it matches only if some entry's path is null.
 */
package app.directories;

import java.util.ArrayList;
import java.util.Iterator;

import app.models.FileItem;
import app.models.FolderEntry;
import app.models.MediaItem;
import kotlin.collections.CollectionsKt;

/** Tells whether a media item's path is one of the given folder entries' paths. */
public final class JoinFolderNamesFunction extends o9.i_2 implements n9.l_2 {
    public final ArrayList<FolderEntry> folders;

    public JoinFolderNamesFunction(ArrayList<FolderEntry> arrayList) {
        super(1);
        this.folders = arrayList;
    }

    @Override
    public final Object c(Object it) {
        MediaItem item = (MediaItem) it;
        Iterable folders = this.folders;
        // The path list is presized to the number of folder entries.
        ArrayList folderPaths = new ArrayList(CollectionsKt.collectionSizeOrDefault(folders, 10));
        Iterator iterator = folders.iterator();
        while (iterator.hasNext()) {
            folderPaths.add(((FolderEntry) iterator.next()).path);
        }
        return CollectionsKt.contains(folderPaths, item instanceof FileItem ? ((FileItem) item).path : null);
    }
}
