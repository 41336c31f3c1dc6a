package h8

import android.content.Context
import app.models.FolderEntry
import java.io.File

/** The app's file helper, kept under the name the shrinker gave it. */
object c_2 {
    /** The file as a FolderEntry, with its size and modification time. */
    @JvmStatic
    fun m(file: File, context: Context) = FolderEntry(file.absolutePath, file.name, file.isDirectory, file.list()?.size ?: 0, file.length(), file.lastModified(), 0)
}
