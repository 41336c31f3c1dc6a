/*
 * Runs once a storage-access request for a batch of folder entries returns. If access is granted
 * and media-store access is needed for an entry not changed directly, the filtered items go to
 * requestMediaStoreAccess and the answer reaches the callback on the UI thread. Otherwise every
 * entry goes to ActivityUtils.processFile with its own BatchItemCallback. If access is refused,
 * nothing happens and the callback is not called.
 */
package app.filecommands;


import app.callbacks2.ActivityHost;
import app.models.FolderEntry;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Ref;

public final class BatchFileProcessor extends o9.i_2 implements n9.l_2 {

    public final List<FolderEntry> files;

    public final n9.l_2<Boolean, c9.h> callback;

    public final ActivityHost activity;

    public final boolean includeSubfolders;

    /**
     * Only this entry, not each item in files, decides through isChangedDirectly which branch the
     * whole batch takes.
     */
    public final FolderEntry file;

    public BatchFileProcessor(List list, n9.l_2 callback, ActivityHost activity, FolderEntry file,
            boolean includeSubfolders) {
        super(1);
        this.files = list;
        this.callback = callback;
        this.activity = activity;
        this.includeSubfolders = includeSubfolders;
        this.file = file;
    }

    @Override
    public final Object c(Object obj) {
        boolean granted = ((Boolean) obj).booleanValue();
        if (granted) {
            boolean isSpecial = StorageChecks.isChangedDirectly(this.file, this.activity);
            if (StorageChecks.needsMediaStoreAccess(this.activity) && !isSpecial) {
                ArrayList filesPath = FileOperations.filterItems(this.activity, this.files);
                this.activity.requestMediaStoreAccess(filesPath, new NotifyBoolOnUiAction(this.activity, this.callback));

            } else {
                ActivityHost activity = this.activity;
                List<FolderEntry> files = this.files;
                n9.l_2<Boolean, c9.h> callback = this.callback;

                // One counter and one result list are created per call and shared by every
                // BatchItemCallback, together with that item's index and the full list.
                Ref.IntRef counter = new Ref.IntRef();
                ArrayList<FolderEntry> arrayList = new ArrayList<>();

                int index = 0;
                for (Object item : files) {
                    int nextIndex = index + 1;
                    // The index goes negative only after wrapping past Integer.MAX_VALUE, so the
                    // loop stops instead of handing out a negative index.
                    if (index < 0) {
                        throw new ArithmeticException("Index overflow has happened.");
                    }
                    FolderEntry entry = (FolderEntry) item;

                    BatchItemCallback itemCallback = new BatchItemCallback(counter, arrayList, entry, index, files,
                            activity, callback);
                    ActivityUtils.processFile(activity, entry, this.includeSubfolders, true, itemCallback);
                    index = nextIndex;
                }
            }
        }
        return c9.h.a;
    }
}
