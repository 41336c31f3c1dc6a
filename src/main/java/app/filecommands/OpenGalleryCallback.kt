/*
 * Runs after the write-permission request for the first parent folder. A denial stops here. On a
 * grant, it sets copyMoveCallback when the host is ViewPagerShowAllActivity, then hands the files
 * to ActivityHost.copyMoveFiles with the vault folder as the target.
 */
package app.filecommands

import app.callbacks2.ActivityHost
import app.models.FolderEntry
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity

/** Once [firstParent] may be written: moves [files] into the vault [galleryDir] (Pictures/.gallery). */
class OpenGalleryCallback(val activity: ActivityHost, val files: ArrayList<FolderEntry>, val firstParent: String, val galleryDir: String) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (!granted) return
        // the viewer's reload may read the folder before the move ends: it reloads once more after it
        if (activity is ViewPagerShowAllActivity) activity.copyMoveCallback = { activity.loadMediaAsync(false) }
        // trimEnd drops any trailing slash, so "/x/.gallery/" and "/x/.gallery" name the same
        // target.
        ActivityHost.copyMoveFiles(galleryDir.trimEnd('/'), files, activity, false, false, true)
    }
}
