/*
 * Carries the arguments of one copy or move request. When invoked with a Boolean result, it
 * forwards them unchanged to ActivityHost.copyMoveFiles if the result is true. A false result
 * drops the request and nothing runs.
 */
package app.callbacks2;

import java.util.ArrayList;

import app.models.FolderEntry;
import n9.l_2;
import o9.i_2;

public final class FileOperationCallback extends i_2 implements l_2
{
    public final boolean deleteSource;
    public final ArrayList<FolderEntry> items;
    public final ActivityHost host;
    public final String path;
    public final boolean includeHidden;
    public final boolean notifyDone;

    @Override
    public final Object c(Object o)
    {
        // The argument must be a Boolean; any other type fails this cast.
        boolean success = (Boolean) o;
        if (success)
        {
            ActivityHost.copyMoveFiles(this.path, this.items, this.host, this.includeHidden, this.deleteSource, this.notifyDone);
        }

        return c9.h.a;
    }

    /**
     * The constructor parameters are in the same order as the copyMoveFiles arguments they later
     * feed.
     */
    public FileOperationCallback(String targetPath, ArrayList sourceItems, ActivityHost host, boolean includeHidden, boolean deleteSource, boolean notifyDone)
    {
        super(1);
        this.host = host;
        this.items = sourceItems;
        this.path = targetPath;
        this.includeHidden = includeHidden;
        this.deleteSource = deleteSource;
        this.notifyDone = notifyDone;

    }
}
