/*
 * Asks the system picker to create a file named after path's last segment. The picker starts in
 * the Android/data or obb document above path, and the host matches the reply by
 * CREATE_DOCUMENT_SDK30.
 */
package app.filecommands

import android.content.Intent
import android.provider.DocumentsContract
import app.callbacks2.ActivityHost
import app.paths.PathUtils

/** Opens the document picker to create the file [path] in an Android/data (or obb) folder (Android 11+). */
class SafCreateCallback(val path: String, val activity: ActivityHost) : () -> Unit {
    override fun invoke() = activity.startActivityForResult(Intent(Intent.ACTION_CREATE_DOCUMENT)
        .addCategory(Intent.CATEGORY_OPENABLE)
        .setType("*/*")
        .putExtra(Intent.EXTRA_TITLE, PathUtils.getFilename(path))
        .putExtra(DocumentsContract.EXTRA_INITIAL_URI, PathUtils.buildDocumentUri(activity, path)), ActivityHost.CREATE_DOCUMENT_SDK30)
}
