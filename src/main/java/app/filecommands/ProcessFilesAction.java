package app.filecommands;

import app.callbacks2.ActionRunnable;
import app.callbacks2.ActivityHost;
import app.models.FolderEntry;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ProcessFilesAction extends o9.i_2 implements n9.a_2 {

    public final ActivityHost activity;

    public final List<FolderEntry> files;

    public final boolean includeSubfolders;

    public final n9.l_2<Boolean, c9.h> that;

    public ProcessFilesAction(ActivityHost activity, List<? extends FolderEntry> list, boolean includeSubfolders,
            n9.l_2<? super Boolean, c9.h> that) {
        super(0);
        this.activity = activity;
        this.files = (List<FolderEntry>) list;
        this.includeSubfolders = includeSubfolders;
        this.that = (n9.l_2<Boolean, c9.h>) that;
    }

    /**
     * An empty list skips the storage request and only posts ActionRunnable(2) to the UI thread.
     * Otherwise access is requested once, for the path of the first entry, and the
     * callback gets the whole list.
     */
    @Override
    public final Object a() {
        boolean includeSubfolders = this.includeSubfolders;
        n9.l_2<Boolean, c9.h> that = this.that;
        ActivityHost activity = this.activity;

        List<FolderEntry> list = this.files;
        if (list.isEmpty()) {
            activity.runOnUiThread(new ActionRunnable(2, that));

        } else {
            FolderEntry firstEntry = CollectionsKt.first(list);
            activity.requestStorageAccess(firstEntry.path,
                    new BatchFileProcessor(list, that, activity, firstEntry, includeSubfolders));
        }
        return c9.h.a;
    }
}
