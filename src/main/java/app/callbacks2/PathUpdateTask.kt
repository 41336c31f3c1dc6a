/*
 * Updates the app's records after a rename. The move call runs first, then the favorites list is
 * updated on the UI thread.
 */
package app.callbacks2

import app.filecommands.ActivityUtils
import app.models.FolderEntry
import app.paths.PathUtils
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity

/** After a rename in the viewer: the file's media row and favorite follow it to [newPath], and so does the viewer's favorite list. */
class PathUpdateTask(val activity: ViewPagerShowAllActivity, val oldPath: String, val newPath: String) : () -> Unit {
    override fun invoke() {
        // Example: renaming /a/x.jpg to /a/y.jpg gives moveToFolder("/a", [an entry for /a/x.jpg
        // named y.jpg]).
        ActivityUtils.moveToFolder(PathUtils.getParentPath(newPath), arrayListOf(FolderEntry(oldPath, PathUtils.getFilename(newPath), false)), activity)
        activity.runOnUiThread { activity.favoritePaths.replaceAll { if (it == oldPath) newPath else it } }
    }
}
