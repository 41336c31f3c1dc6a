/*
 * Continues a folder rename once storage access is decided. If access is refused, nothing happens.
 * If it is granted, RenameItemDialog opens, and once a new path comes back the folder's stored row
 * and its pin are updated and the files are rescanned, after which the grid reloads.
 */
package app.adapters

import app.dialogs.RenameItemDialog
import app.filecommands.AppConfig
import app.filecommands.FileOperations
import app.models.Directory
import java.io.File

/** Once the folder may be written: asks its new name; its row and pin follow it, and the Albums page loads again. */
class RenameDirectoryCallback(private val adapter: DirectoryAdapter, private val dir: File, private val directory: Directory, private val path: String) :
    (Boolean) -> Any? {
    override fun invoke(granted: Boolean): Any? {
        if (!granted) return Unit
        RenameItemDialog(adapter.activity, path, true) { newPath ->
            val activity = adapter.activity
            val config = adapter.config
            // Drops the stored row kept under the old path.
            AppConfig.getDirectoryDao(activity).deleteDirPath(path)
            if (path in config.getPinnedFolders()) {
                config.removePinnedFolders(setOf(path))
                config.addPinnedFolders(setOf(newPath))
            }
            // listFiles gives null for a missing or unreadable folder, and orEmpty turns that into
            // an empty list.
            val files = File(newPath).listFiles().orEmpty().map { it.absolutePath }
            // Scans each file at its new path and also the same name under dir. For example, x.jpg
            // gives newPath/x.jpg and dir/x.jpg, so the media store sees both sides of the rename.
            FileOperations.scanPaths(activity, files + files.map { "${dir.absolutePath}/${File(it).name}" }) {
                activity.runOnUiThread { adapter.reloadDirectories() }
            }
        }
        return Unit
    }
}
