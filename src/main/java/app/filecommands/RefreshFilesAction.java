/*
 * Sends one folder entry to ActivityUtils.processFile on the thread running a(), with the stored
 * subfolder flag and callback.
 */
package app.filecommands;

import app.callbacks2.ActivityHost;
import app.models.FolderEntry;

public final class RefreshFilesAction extends o9.i_2 implements n9.a_2 {

    public final ActivityHost activity;

    public final FolderEntry file;

    public final boolean includeSubfolders;

    /**
     * Always false, because it is set inline and never by the constructor. So processFile is
     * called here with false, while BatchFileProcessor passes true.
     */
    public final boolean notifyUser = false;

    public final n9.l_2<Boolean, c9.h> callback;

    public RefreshFilesAction(ActivityHost activity, FolderEntry file, boolean includeSubfolders,
            ProcessResultCallback callback) {
        super(0);
        this.activity = activity;
        this.file = file;
        this.includeSubfolders = includeSubfolders;
        this.callback = callback;
    }

    @Override
    public final Object a() {
        FolderEntry file = this.file;
        boolean includeSubfolders = this.includeSubfolders;

        ActivityUtils.processFile(activity, file, includeSubfolders, notifyUser, callback);
        return c9.h.a;
    }
}
