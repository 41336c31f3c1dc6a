package app.filecommands

import android.content.Context
import android.os.Environment
import app.helpers.TaskRunner
import java.io.File

object StorageChecks {
    /** All-files access (Android 11+), under which every path is written directly. */
    @JvmStatic
    fun hasAllFilesAccess() = !TaskRunner.isSdk30Plus() || Environment.isExternalStorageManager()

    /** Whether files of other apps can only be changed through a media store grant. */
    @JvmStatic
    fun needsMediaStoreAccess(context: Context) = !hasAllFilesAccess()

    @JvmStatic
    fun hasWriteAccess(context: Context, path: String) = File(path).canWrite() && !FileOperations.needsDocumentAccess(context, path)
}
