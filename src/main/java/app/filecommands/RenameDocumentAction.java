/*
 * Renames a file through its storage tree. It builds the document URI from the tree URI and the
 * document ID of oldPath, renames the document to the file name of newPath, and posts the success
 * flag to the callback on the UI thread through ResultRunnable. Only the name part of newPath is
 * used, so the file stays in its folder.
 */
package app.filecommands;

import android.net.Uri;
import android.provider.DocumentsContract;

import app.callbacks2.ActivityHost;
import app.models.OperationStatus;
import app.paths.PathUtils;

import java.util.List;

public final class RenameDocumentAction extends o9.i_2 implements n9.a_2 {

    public final ActivityHost activity;

    public final String oldPath;

    public final String newPath;

    public final n9.p_2<Boolean, OperationStatus, c9.h> callback;

    public RenameDocumentAction(String oldPath, String newPath, n9.p_2 callback, ActivityHost activity) {
        super(0);
        this.activity = activity;
        this.oldPath = oldPath;
        this.newPath = newPath;
        this.callback = callback;
    }

    @Override
    public final Object a() {
        try {
            List<String> restrictedPaths = FileOperations.restrictedPaths;
            ActivityHost activity = this.activity;
            String oldPath = this.oldPath;
            String newPath = this.newPath;

            boolean renamed;
            try {
                // rename the document through its storage tree
                Uri uri = Uri.parse(FileOperations.getTreeUri(activity, oldPath));

                String documentId = FileOperations.getDocumentId(activity, oldPath);
                Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(uri, documentId);

                String newName = PathUtils.getFilename(newPath);
                // A null URI back from renameDocument counts as failure.
                if (DocumentsContract.renameDocument(activity.getContentResolver(), documentUri, newName) != null) {
                    renamed = true;
                } else {
                    renamed = false;
                }
            } catch (IllegalStateException e) {
                AppConfig.showErrorToast(activity, e);
                renamed = false;
            }

            activity.runOnUiThread(new ResultRunnable(this.callback, renamed));
            return c9.h.a;
        } catch (Throwable thrown) {
            // Anything caught here is rethrown as it is, not wrapped, including the checked
            // FileNotFoundException that renameDocument declares.
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
