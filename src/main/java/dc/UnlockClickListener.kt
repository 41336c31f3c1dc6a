/*
 * Moves every file in the vault list out of the hidden ".gallery" folder under the public Pictures
 * directory. The move goes through ActivityUtils.copyMoveFiles and then reloads the list.
 */
package dc

import android.content.Context
import android.os.Environment
import android.view.View
import app.callbacks2.GalleryFile
import app.filecommands.ActivityUtils
import app.models.FolderEntry
import photogallery.gallery.bestgallery.activities.MediaActivity3

/** "Unhide all" of the vault: every listed file is moved out to a folder the user picks. */
class UnlockClickListener : View.OnClickListener {
    /**
     * Assumes the clicked view lives in a MediaActivity3, because both the cast here and the one
     * in unlock require it.
     */
    override fun onClick(view: View) = unlock(view.context, (view.context as MediaActivity3).getMediaList())

    companion object {
        /** Moves [files] out of <Pictures>/.gallery into the picked folder, then lists the vault again. */
        @JvmStatic
        fun unlock(context: Context, files: List<GalleryFile>) {
            val activity = context as MediaActivity3
            // An empty list returns before any folder is picked.
            if (files.isEmpty()) return
            val vault = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)}/.gallery/"
            // Builds each source path from the vault folder and the file name, for example
            // "<Pictures>/.gallery/a.jpg" for a.jpg.
            val entries = files.mapTo(ArrayList()) { FolderEntry(vault + it.name, it.name, false) }
            // The callback reloads the vault list once copyMoveFiles calls it.
            ActivityUtils.copyMoveFiles(activity, entries, false) { activity.loadMedia() }
        }
    }
}
