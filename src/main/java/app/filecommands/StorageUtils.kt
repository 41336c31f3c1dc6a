/*
 * Names the document-provider volume of a path by comparing its storage root with the internal
 * storage path, for use in building document ids.
 */
package app.filecommands

import android.content.Context
import app.paths.PathUtils

object StorageUtils {
    /** The storage volume of [path] as the document provider names it: "primary" for the internal storage, else the card's id. */
    @JvmStatic
    fun resolveStorageType(context: Context, path: String): String {
        val root = FileOperations.getStorageRoot(context, path)
        // A root of "/storage/ABCD-1234" yields "ABCD-1234", and the internal root yields
        // "primary".
        return if (root == FileOperations.getInternalStoragePath(context)) "primary" else PathUtils.getFilename(root)
    }
}
