package app.directories;

import java.util.ArrayList;
import java.util.Iterator;

import app.filecommands.AppConfig;
import app.filecommands.FileOperations;
import app.models.FolderEntry;
import kotlin.text.StringsKt;

public final class RemoveEntriesAction extends o9.i_2 implements n9.a_2 {
    public final GalleryFragment fragment;
    public final ArrayList<FolderEntry> items;

    public RemoveEntriesAction(ArrayList arrayList, GalleryFragment galleryFragment) {
        super(0);
        fragment = galleryFragment;
        items = arrayList;
    }

    @Override
    public final Object a() {
        GalleryFragment galleryFragment = fragment;
        ArrayList<FolderEntry> arrayList = items;
        // Read once before the loop, so every entry is judged by the same setting.
        boolean restrictToStorage = AppConfig.getConfig(galleryFragment.requireActivity()).isRecycleBinEnabled();
        Iterator<FolderEntry> it = arrayList.iterator();
        while (it.hasNext()) {
            FolderEntry folderEntry = it.next();
            // With restrictToStorage off, every entry is deleted; with it on, only entries whose
            // path is already in the recycle bin (the others keep their rows there).
            if (StringsKt.startsWith(folderEntry.path, FileOperations.getRecycleBinPath(galleryFragment.requireActivity()), false) || !restrictToStorage) {
                AppConfig.deleteEntry(galleryFragment.requireActivity(), folderEntry.path);
            }
        }
        return c9.h.a;
    }
}
