/*
 * Acts on a permission result: when it is true, copies or moves a list of folder entries to a
 * destination path through the host, and when it is false it does nothing. Before copying, it asks
 * StorageChecks about the first entry and the host. The answer picks between a filtered per-item
 * route through runOnItems with a FileOperationCallback and a direct call to
 * ActivityHost.copyMoveFiles. The three flags pass unchanged, in the same order, to whichever
 * route runs.
 */
package app.callbacks2;

import java.util.ArrayList;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.filecommands.FileOperations;
import app.filecommands.StorageChecks;
import app.models.FolderEntry;
import kotlin.collections.CollectionsKt;

public final class FileCopyAction extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final ArrayList<FolderEntry> files;
    public final ActivityHost viewModel;
    public final String path;
    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Boolean allowed) {
        boolean z = allowed;
        if (z) {
            ArrayList<FolderEntry> list = files;
            // CollectionsKt.first throws NoSuchElementException on an empty list, so files must
            // hold at least one entry whenever allowed is true.
            FolderEntry firstItem = CollectionsKt.first(list);
            ActivityHost host = viewModel;
            boolean isDuplicate = StorageChecks.isChangedDirectly(firstItem, host);

            // With storage access and a false StorageChecks.isChangedDirectly result, the list is filtered and processed
            // item by item; otherwise copyFiles gets the unfiltered list.
            if (StorageChecks.needsMediaStoreAccess(host) && !isDuplicate) {
                ArrayList filtered = FileOperations.filterItems(host, list);
                ActivityHost targetHost = viewModel;
                ActivityHost copyHost = host;
                ArrayList<FolderEntry> fileList = files;
                String destPath = path;
                boolean mergeAll = flag1;
                boolean onlyOriginal = flag2;
                boolean moveMode = flag3;
                // runOnItems walks only the filtered items, while the callback is built with the
                // full files list, the same destination and the same flags.
                targetHost.runOnItems(filtered, new FileOperationCallback(destPath, fileList, copyHost, mergeAll, onlyOriginal, moveMode));
            } else {
                ActivityHost host2 = viewModel;
                ArrayList<FolderEntry> list2 = files;
                String parentPath = path;

                ActivityHost.copyMoveFiles(parentPath, list2, host2, flag1, flag2, flag3);
            }
        }
        return Unit.INSTANCE;
    }

    public FileCopyAction(String path, ArrayList<FolderEntry> files, ActivityHost viewModel, boolean flag1, boolean flag2, boolean flag3) {
        super(1);
        this.files = files;
        this.viewModel = viewModel;
        this.path = path;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
    }
}
