/*
 * Hides the path first by adding it to extraPaths, refreshes the pager with the files not in that
 * list, and then starts the delete with the remaining list passed on.
 */
package ui

import app.callbacks2.ActivityUpdateRunnable
import app.callbacks2.ViewPagerRemoveCallback
import app.filecommands.ActivityUtils
import app.models.FileItem
import app.models.FolderEntry
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity

/** Once write access is granted: drops the file from the pager, then deletes it for good. */
class DeleteFileCallback(val activity: ViewPagerShowAllActivity, val entry: FolderEntry) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (!granted) return
        activity.extraPaths.add(entry.path)
        // Leaves out every path in extraPaths, not just this one.
        val remaining = activity.mediaItems.filterTo(ArrayList<FileItem>()) { !activity.extraPaths.contains(it.path) }
        if (remaining.isNotEmpty()) activity.runOnUiThread(ActivityUpdateRunnable(activity, remaining, 1))
        // When one file is left, page 0 is selected again.
        if (remaining.size == 1) activity.onPageSelected(0)
        ActivityUtils.deleteFile(activity, entry, false, false, ViewPagerRemoveCallback(activity, entry, remaining))
    }
}
