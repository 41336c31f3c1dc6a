/*
 * Starts the tree picker at the Android/data or obb document above path, as
 * PathUtils.buildDocumentUri finds it. The reply reaches the host under OPEN_DOCUMENT_TREE_SDK30.
 */
package app.filecommands

import android.content.Intent
import android.provider.DocumentsContract
import app.callbacks2.ActivityHost
import app.paths.PathUtils

/** Opens the document picker on the Android/data (or obb) folder holding [path], for the user to grant it (Android 11+). */
class SafGrantCallback(val path: String, val activity: ActivityHost) : () -> Unit {
    override fun invoke() = activity.startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
        .putExtra(DocumentsContract.EXTRA_INITIAL_URI, PathUtils.buildDocumentUri(activity, path)), ActivityHost.OPEN_DOCUMENT_TREE_SDK30)
}
