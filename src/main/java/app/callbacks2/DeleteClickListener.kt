/*
 * Handles the Delete action of both selection bars, choosing a branch by the target's runtime
 * type: folder adapters or media adapters. Each branch builds a confirmation dialog and deletes
 * only on OK. A target of any other type does nothing.
 */
package app.callbacks2

import android.view.View
import androidx.appcompat.app.AlertDialog
import adapters.MediaAdapter
import app.adapters.DirectoryAdapter
import app.filecommands.ActivityUtils
import photogallery.gallery.bestgallery.R

/** Selection bar "Delete": after a confirmation, the selected media (or the media of the selected folders) go to the recycle bin or are deleted. */
class DeleteClickListener(kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (target) {
            is DirectoryAdapter -> {
                // Special folders are dropped first, so a selection made only of special folders
                // gives an empty name list and no dialog.
                val names = target.getSelectedItems().filter { !it.isSpecialFolder() }.joinToString { it.name }
                if (names.isEmpty()) return
                // Here the recycle-bin setting picks only the wording; deleteSelectedFolders does
                // the work.
                val message = if (target.config.isRecycleBinEnabled()) R.string.move_to_recycle_bin_confirmation else R.string.deletion_confirmation
                AlertDialog.Builder(target.activity)
                    .setMessage(target.activity.getString(message, names))
                    .setPositiveButton(R.string.ok) { _, _ -> target.deleteSelectedFolders() }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
            is MediaAdapter -> {
                val media = target.selectedMedia()
                if (media.isEmpty()) return
                // Example: the recycle bin is on, but one selected item is already in the bin;
                // recycle is then false, so every file is deleted outright.
                val recycle = app.filecommands.AppConfig.getConfig(target.activity).isRecycleBinEnabled() && media.none { it.isInRecycleBin() }
                val message = if (recycle) R.string.move_to_recycle_bin_confirmation else R.string.deletion_confirmation
                val files = media.mapTo(ArrayList()) { it.toFolderEntry() }
                // the page is told once, when the last file is deleted; copies in the recycle bin keep their rows
                var left = files.size
                // This only defines the deletion; it runs on OK. Without the bin it runs at once,
                // and with the bin it runs after deleteFiles reports kept as true.
                val delete = { files.forEach { ActivityUtils.deleteFile(target.activity, it, false, !recycle) { if (--left == 0) target.onMediaRemoved(files) } } }
                AlertDialog.Builder(target.activity)
                    .setMessage(target.activity.getString(message, media.joinToString { it.name }))
                    .setPositiveButton(R.string.ok) { _, _ ->
                        if (recycle) ActivityUtils.deleteFiles(files.mapTo(ArrayList()) { it.path }, { kept -> if (kept) delete() }, target.activity)
                        else delete()
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
        }
    }
}
