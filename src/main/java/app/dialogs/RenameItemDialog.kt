/*
 * Wraps askFileName with the rename title, and a null isDirectory counts as false. An unchanged
 * path just closes the dialog without calling callback. A failed renameFile keeps the dialog open
 * with an error, so the user can try another name.
 */
package app.dialogs

import android.app.Activity
import photogallery.gallery.bestgallery.R

/** Renames one file ([isDirectory] false) or folder in place; [callback] gets the new path. Shown at once. */
class RenameItemDialog(val activity: Activity, val path: String, val isDirectory: Boolean?, val callback: (String) -> Any?) {
    init {
        askFileName(activity, R.string.rename, path, isDirectory == true) { dialog, newPath ->
            if (newPath == path) {
                dialog.dismiss()
            } else if (renameFile(activity, path, newPath)) {
                dialog.dismiss()
                callback(newPath)
            } else {
                showError(activity, R.string.unknown_error_occurred)
            }
        }
    }
}
