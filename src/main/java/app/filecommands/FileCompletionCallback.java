/*
 * Runs after a file operation finishes. It first calls the optional completion action, then asks
 * for a media scan of the file's absolute path, and then reports refreshPath as changed. The
 * argument passed to c is ignored, so the same steps run whatever result is delivered.
 */
package app.filecommands;

import app.callbacks2.ActivityHost;

import java.io.File;
import kotlin.collections.CollectionsKt;

public final class FileCompletionCallback extends o9.i_2 implements n9.l_2 {

    public final n9.a_2<c9.h> that;

    public final ActivityHost activity;

    public final File file;

    public final String refreshPath;

    public FileCompletionCallback(File file, String refreshPath, n9.a_2 that, ActivityHost activity) {
        super(1);
        this.that = that;
        this.activity = activity;
        this.file = file;
        this.refreshPath = refreshPath;
    }

    @Override
    public final Object c(Object obj) {
        n9.a_2<c9.h> that = this.that;
        // Without a completion action, the scan and the refresh notice still happen.
        if (that != null) {
            that.a();
        }

        File file = this.file;
        String absolutePath = file.getAbsolutePath();

        FileOperations.scanPaths(this.activity, CollectionsKt.arrayListOf(new String[]{absolutePath}), null);
        AppConfig.notifyPathChanged(this.activity, this.refreshPath);
        return c9.h.a;
    }
}
