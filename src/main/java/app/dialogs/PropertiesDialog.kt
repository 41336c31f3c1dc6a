/*
 * Collects the details of the given paths on a background thread, then shows them on the UI thread
 * as "label: value" lines in one alert. A single path gets its name and parent folder, and several
 * get only their count. walk expands every folder recursively into its files, so the size and the
 * file count cover all nested files. Names starting with a dot, and everything under such a
 * folder, are left out unless countHidden is set.
 */
package app.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.helpers.Formatters
import app.helpers.TaskRunner
import app.paths.PathUtils
import java.io.File
import photogallery.gallery.bestgallery.R

/** The properties of one or more files or folders: name, path, size, file count, resolution, date. Files starting with a dot count only with [countHidden]. */
class PropertiesDialog(val activity: Activity, val paths: ArrayList<String>, val countHidden: Boolean) {
    constructor(activity: Activity, path: String, countHidden: Boolean) : this(activity, arrayListOf(path), countHidden)

    init {
        TaskRunner.runInBackground {
            val files = paths.map { File(it) }
            // A path given twice is walked twice, so its files count twice in both the size and
            // the file count.
            val contents = files.flatMap { walk(it) }
            val lines = ArrayList<Pair<Int, String>>()
            if (files.size == 1) {
                val file = files[0]
                lines.add(R.string.properties_name to file.name)
                // File.parent is null for a path with no parent part; that shows as an empty
                // value.
                lines.add(R.string.properties_path to (file.parent ?: ""))
            } else {
                lines.add(R.string.properties_items to files.size.toString())
            }
            // Hidden items are excluded here as well: selecting only ".nomedia" with countHidden
            // false gives a size of 0.
            lines.add(R.string.properties_size to Formatters.formatSize(contents.sumOf { it.length() }))
            // The file count appears when at least one selected path is a folder. Two folders
            // holding 3 and 5 visible files read 8.
            if (files.any { it.isDirectory }) lines.add(R.string.properties_files_count to contents.size.toString())
            if (files.size == 1 && files[0].isFile) {
                PathUtils.getImageResolution(activity, files[0].path)?.let { lines.add(R.string.properties_resolution to "${it.x} x ${it.y}") }
                lines.add(R.string.properties_last_modified to "${Formatters.formatDate(files[0].lastModified(), activity)} ${Formatters.formatTime(files[0].lastModified(), activity)}")
            }
            activity.runOnUiThread {
                // The load may finish after the activity has started closing; in that case no
                // dialog is shown.
                if (!activity.isFinishing) {
                    AlertDialog.Builder(activity)
                        .setTitle(R.string.properties)
                        .setMessage(lines.joinToString("\n") { "${activity.getString(it.first)}: ${it.second}" })
                        .setPositiveButton(R.string.ok, null)
                        .show()
                }
            }
        }
    }

    /** The files under [file] (itself when it is one). */
    private fun walk(file: File): List<File> = when {
        !countHidden && file.name.startsWith('.') -> emptyList()
        // listFiles gives null for an unreadable folder, which is treated as empty.
        file.isDirectory -> file.listFiles().orEmpty().flatMap { walk(it) }
        else -> listOf(file)
    }
}
