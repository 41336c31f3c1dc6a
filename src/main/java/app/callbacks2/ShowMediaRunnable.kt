/*
 * Pushes a result list into the Search page's adapter and then its display. If the fragment has no
 * adapter, nothing is shown.
 */
package app.callbacks2

import app.directories.FolderFragment
import app.models.MediaItem

/** Shows the search results in the Search page's grid. */
class ShowMediaRunnable(private val media: ArrayList<MediaItem>, private val fragment: FolderFragment) : Runnable {
    override fun run() {
        fragment.currentAdapter()?.updateItems(media) ?: return
        fragment.displayResults(media)
    }
}
