/*
 * Adds up file lengths under a folder. Sub-folders count as 0 unless recursive, and a folder that
 * cannot be listed counts as 0.
 */
package app.files

import java.io.File

object FileSizes {
    /** The size of the files in [dir], with those of its sub folders when [recursive]. */
    @JvmStatic
    fun dirSize(dir: File, recursive: Boolean): Long = dir.listFiles().orEmpty().sumOf {
        if (it.isDirectory) (if (recursive) dirSize(it, true) else 0L) else it.length()
    }
}
