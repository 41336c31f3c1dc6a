/*
 * Closes the import dialog first. Once access to its folder is granted, it sets the host's
 * copyMoveCallback and starts copying or moving paths into that folder; the callback moves the
 * rows and runs onDone. Nothing happens when access is denied.
 */
package app.dialogs

import android.view.View
import app.callbacks2.ActivityHost
import app.filecommands.ActivityUtils
import app.models.FolderEntry
import app.paths.PathUtils

/** The import button: moves [paths] into the dialog's folder, their rows following them, then runs the dialog's onDone. */
class ImportClickListener(val owner: ActionDialog, val paths: ArrayList<String>) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = owner.activity
        val files = ArrayList(paths.map { FolderEntry(it, PathUtils.getFilename(it), false) })
        owner.dismiss()
        activity.handlePathAccess(owner.path) { granted ->
            if (granted) {
                activity.copyMoveCallback = {
                    ActivityUtils.moveToFolder(owner.path, files, activity)
                    owner.onDone()
                }
                ActivityHost.copyMoveFiles(owner.path, files, activity, false, true, true)
            }
        }
    }
}
