/*
 * Decides how a path may be changed: directly, through a media store grant, or through a document
 * grant. Before Android 11 hasAllFilesAccess is always true, so only newer devices ask
 * Environment, and the other checks build on it and on FileOperations' storage tests.
 */
package app.filecommands

import android.content.Context
import android.os.Environment
import app.callbacks2.ActivityHost
import app.helpers.TaskRunner
import app.models.FolderEntry
import java.io.File

object StorageChecks {
    /** All-files access (Android 11+), under which every path is written directly. */
    @JvmStatic
    fun hasAllFilesAccess() = !TaskRunner.isSdk30Plus() || Environment.isExternalStorageManager()

    /** Whether files of other apps can only be changed through a media store grant. */
    @JvmStatic
    fun needsMediaStoreAccess(context: Context) = !hasAllFilesAccess()

    /**
     * True only when the file system reports the path writable and FileOperations does not route
     * it through a document grant. A path that does not exist gives false from canWrite.
     */
    @JvmStatic
    fun hasWriteAccess(context: Context, path: String) = File(path).canWrite() && !FileOperations.needsDocumentAccess(context, path)

    /** Whether [entry] is changed directly, with no media store grant: a file of the app's own folders, of an SD card or USB drive (SAF) or one the media store does not hold. */
    @JvmStatic
    fun isChangedDirectly(entry: FolderEntry, host: ActivityHost): Boolean {
        // The parents of the app's internal and external files folders. getExternalFilesDir may
        // return null when no shared storage is mounted, and listOfNotNull drops that case.
        val ownFolders = listOfNotNull(host.filesDir.parent, host.getExternalFilesDir(null)?.parent)
        // The tests run left to right and stop at the first true, so the media store lookup in
        // filterItems runs only for files on none of the other storages.
        return ownFolders.any { entry.path.startsWith(it) } || FileOperations.isOnSdCard(host, entry.path) ||
            FileOperations.isOnOtg(host, entry.path) || FileOperations.filterItems(host, listOf(entry)).isEmpty()
    }
}
