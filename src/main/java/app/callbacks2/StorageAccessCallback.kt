/*
 * Starts the folder-tree picker with no start folder, under ActivityHost's OPEN_DOCUMENT_TREE
 * request code, so the result comes back to that activity.
 */
package app.callbacks2

import android.content.Intent

/** Opens the document picker for the storage's folder tree; ActivityHost stores the grant and runs the pending storage callback. */
class StorageAccessCallback(val activity: ActivityHost) : () -> Unit {
    override fun invoke() = activity.startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), ActivityHost.OPEN_DOCUMENT_TREE)
}
