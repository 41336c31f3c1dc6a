/*
 * Finishes a copy or move from the viewer once a destination is chosen. The new file is scanned
 * and the temp folder path is reset; a move also reloads the viewer and updates the records.
 */
package app.callbacks2

import app.filecommands.ActivityUtils
import app.filecommands.AppConfig
import app.filecommands.FileOperations
import app.models.FolderEntry
import app.paths.PathUtils
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity

/** Gets the folder the viewer's file went to: the new file is scanned; after a move the viewer reloads and the file's rows follow it. */
class ShowAllMoveCallback(val path: String, val activity: ViewPagerShowAllActivity, val isCopy: Boolean, val files: ArrayList<FolderEntry>) : (String) -> Any? {
    override fun invoke(destination: String): Any? {
        // Example: destination /sdcard/Pics and path /a/x.jpg give /sdcard/Pics/x.jpg.
        val newPath = "$destination/${PathUtils.getFilename(path)}"
        FileOperations.scanPaths(activity, arrayListOf(newPath), ScanFinishedCallback(activity, newPath))
        AppConfig.getConfig(activity).setTempFolderPath("")
        if (!isCopy) {
            activity.loadMediaAsync(false)
            ActivityUtils.moveToFolder(destination, files, activity)
        }
        return Unit
    }
}
