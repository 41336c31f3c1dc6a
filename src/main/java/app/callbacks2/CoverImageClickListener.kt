/*
 * Lets the user pick a folder's cover from its pictures. The folder's media are listed off the UI
 * thread, with videos filtered out, and a dialog of file names then opens back on the UI thread.
 */
package app.callbacks2

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.adapters.DirectoryAdapter
import app.helpers.MediaScanner
import app.helpers.TaskRunner
import photogallery.gallery.bestgallery.R

/** Selection bar "Cover": one of the folder's media, picked from a list, becomes its cover. */
class CoverImageClickListener(kind: Int, private val adapter: DirectoryAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only the first selected folder counts, and with no selection nothing happens.
        val dir = adapter.getFirstSelectedDir() ?: return
        val activity = adapter.activity
        TaskRunner.runInBackground {
            val media = MediaScanner(activity).getFilesFrom(dir.path, false, false, false).filter { !it.isVideo() }
            activity.runOnUiThread {
                // A folder with no pictures opens no dialog.
                if (media.isEmpty()) return@runOnUiThread
                AlertDialog.Builder(activity)
                    .setTitle(R.string.set_cover)
                    .setItems(media.map { it.name }.toTypedArray()) { _, which ->
                        adapter.config.setFolderCover(dir.path, media[which].path)
                        // The chosen path is stored before the reload, so the reload sees the new
                        // cover.
                        adapter.reloadDirectories()
                    }
                    .show()
            }
        }
    }
}
