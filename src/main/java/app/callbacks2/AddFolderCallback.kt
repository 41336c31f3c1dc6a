/*
 * Hands the folder path picked in a dialog to the screen's addPath.
 */
package app.callbacks2

import photogallery.gallery.bestgallery.activities.IncludedFoldersActivity

/** Gets the folder picked on the included (or excluded) folders screen. */
class AddFolderCallback(private val activity: IncludedFoldersActivity) : (String) -> Unit {
    override fun invoke(path: String) = activity.addPath(path)
}
