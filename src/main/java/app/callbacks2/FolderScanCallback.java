/*
 * Acts as a one-argument callback that receives a Boolean and, only when it is true, passes the
 * stored path, folder entries and three flags to ActivityHost.copyMoveFiles. A false result does
 * nothing, and an argument that is not a Boolean fails on the cast.
 */
package app.callbacks2;

import java.util.ArrayList;

import app.models.FolderEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FolderScanCallback extends Lambda implements Function1 {
    public final ActivityHost scanner;
    public final ArrayList<FolderEntry> files;
    public final String path;
    public final boolean isHidden;
    public final boolean isRecursive;
    public final boolean isForced;

    @Override
    public final Object invoke(Object scanned) {
        if ((Boolean) scanned) {
            ActivityHost host = this.scanner;
            ArrayList<FolderEntry> entries = this.files;
            // The arguments go in the constructor's order: path, list, host, then isHidden,
            // isRecursive and isForced.
            ActivityHost.copyMoveFiles(
                this.path, entries, host, this.isHidden, this.isRecursive, this.isForced
            );
        }
        return Unit.INSTANCE;
    }

    public FolderScanCallback(
        String path,
        ArrayList files,
        ActivityHost scanner,
        boolean isHidden,
        boolean isRecursive,
        boolean isForced
    ) {
        super(1);
        this.scanner = scanner;
        this.files = files;
        this.path = path;
        this.isHidden = isHidden;
        this.isRecursive = isRecursive;
        this.isForced = isForced;
    }
}
