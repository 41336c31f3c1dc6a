/*
 * On OK, a new path is built for every item from the trimmed pattern. All of them are checked
 * first, for an empty pattern, invalid names and clashes. Only when every check passes are the
 * items renamed one by one. A failed check shows its error and leaves the dialog open with the
 * text kept.
 */
package app.dialogs

import android.app.Activity
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.filecommands.ActivityUtils
import app.paths.PathUtils
import java.io.File
import photogallery.gallery.bestgallery.R

/**
 * Renames several files or folders by a pattern: "#" in it stands for the item's number (1, 2 ...), appended after a space
 * when the pattern has none; a file keeps its extension. Refused with a toast, nothing renamed, when a new name is invalid or taken.
 * [callback] runs once they are renamed. Shown at once.
 */
class RenameItemsDialog(val paths: ArrayList<String>, val callback: () -> Any?, val activity: Activity) {
    init {
        val view = activity.layoutInflater.inflate(R.layout.dialog_rename, null)
        val input = view.findViewById<EditText>(R.id.rename_name)
        input.setHint(R.string.rename_pattern_hint)
        val builder = AlertDialog.Builder(activity).setPositiveButton(R.string.ok, null).setNegativeButton(R.string.cancel, null)
        ActivityUtils.setupDialog(activity, view, builder, R.string.rename, null, true) { dialog ->
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
                val pattern = input.text.toString().trim()
                // Pattern "Trip #" for three items gives "Trip 1", "Trip 2" and "Trip 3", and
                // every "#" is replaced. Pattern "Trip" gives "Trip 1" and so on.
                val newPaths = paths.mapIndexed { i, path ->
                    val name = if (pattern.contains('#')) pattern.replace("#", "${i + 1}") else "$pattern ${i + 1}"
                    // "/dir/a.jpg" as the first item under "Trip #" becomes "/dir/Trip 1.jpg". A
                    // folder, or a file without an extension, gets no suffix.
                    val extension = PathUtils.getFilenameExtension(path)
                    "${PathUtils.getParentPath(path)}/$name" + if (File(path).isDirectory || extension.isEmpty()) "" else ".$extension"
                }
                when {
                    pattern.isEmpty() -> showError(activity, R.string.empty_name)
                    newPaths.any { !isValidFilename(PathUtils.getFilename(it)) } -> showError(activity, R.string.invalid_name)
                    // Refused when two items would get the same path, or when a new path exists
                    // and is not one of the items being renamed.
                    newPaths.toSet().size < newPaths.size || newPaths.any { it !in paths && File(it).exists() } -> showError(activity, R.string.name_taken)
                    else -> {
                        dialog.dismiss()
                        // Items whose path stays the same are skipped. all stops at the first
                        // failed rename, so later items keep their old names, and callback still
                        // runs afterwards.
                        if (!paths.indices.all { paths[it] == newPaths[it] || renameFile(activity, paths[it], newPaths[it]) }) {
                            showError(activity, R.string.unknown_error_occurred)
                        }
                        callback()
                    }
                }
            }
        }
    }
}
