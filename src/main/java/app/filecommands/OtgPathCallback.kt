/*
 * Builds a tree-picker intent that opens at the external storage provider's root for the volume
 * holding path. The answer returns to the host under OPEN_DOCUMENT_TREE.
 */
package app.filecommands

import android.content.Intent
import android.provider.DocumentsContract
import app.callbacks2.ActivityHost
import app.paths.PathUtils

/** Opens the document picker on the USB drive holding [path], for the user to grant it; ActivityHost keeps the grant. */
class OtgPathCallback(val path: String, val activity: ActivityHost) : () -> Unit {
    /**
     * The root id is the last segment of the storage root: "/storage/ABCD-1234" gives "ABCD-1234".
     */
    override fun invoke() = activity.startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).putExtra(DocumentsContract.EXTRA_INITIAL_URI,
        DocumentsContract.buildRootUri("com.android.externalstorage.documents", PathUtils.getFilename(FileOperations.getStorageRoot(activity, path)))),
        ActivityHost.OPEN_DOCUMENT_TREE)
}
