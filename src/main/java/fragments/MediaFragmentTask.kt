/*
 * Scans the fragment's current path with MediaScanner, prepares the list through prepareMedia, and
 * hands it to RefreshMediaAction.
 */
package fragments

import app.directories.GalleryFragment
import app.directories.RefreshMediaAction
import app.helpers.MediaScanner
import app.models.MediaItem

/** Reads the Library page's media (all, or the favorites) from the storage, grouped as the settings say, and shows them. */
class MediaFragmentTask(private val fragment: GalleryFragment) : () -> Unit {
    override fun invoke() {
        // Stops when the fragment is no longer attached to a context.
        val context = fragment.context?.applicationContext ?: return
        val scanner = MediaScanner(context)
        val path = fragment.currentPath
        // An empty path sets the last flag to true; any other path passes false.
        val media = ArrayList<MediaItem>(scanner.getFilesFrom(path, false, false, path.isEmpty()))
        RefreshMediaAction(scanner.prepareMedia(media, path, true), fragment).a()
    }
}
