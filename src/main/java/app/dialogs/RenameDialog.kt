/*
 * Wraps askFileName with the save-as title. Nothing is renamed here: the dialog is closed first,
 * and the chosen path is only handed on to callback.
 */
package app.dialogs

import android.app.Activity
import photogallery.gallery.bestgallery.R

/** "Save as": asks the name to save the file at [path] under, in its folder; [callback] gets the chosen path. Shown at once. */
class RenameDialog(val activity: Activity, val path: String, val callback: (String) -> Any?) {
    init {
        askFileName(activity, R.string.save_as, path, false) { dialog, newPath ->
            dialog.dismiss()
            callback(newPath)
        }
    }
}
