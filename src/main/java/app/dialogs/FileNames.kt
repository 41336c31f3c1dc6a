/*
 * Helpers for naming files: a name check, a red failure toast, a rename that falls back to the
 * document tree, and a name prompt whose OK button checks the name before anything proceeds.
 */
package app.dialogs

import android.app.Activity
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.filecommands.ActivityUtils
import app.filecommands.AppConfig
import app.filecommands.FileOperations
import app.paths.PathUtils
import java.io.File
import photogallery.gallery.bestgallery.R

/** A file name may not be empty nor hold a path separator or a character that file systems refuse. */
fun isValidFilename(name: String) = name.isNotEmpty() && name.none { it in "/\\\n\r\t\u0000`?*<>|\":" }

/**
 * Resolves messageId and shows it as a toast with the fail icon and the red background.
 */
internal fun showError(activity: Activity, messageId: Int) = AppConfig.showToast(activity, activity.getString(messageId), R.drawable.ic_toast_fail,
    ContextCompat.getDrawable(activity, R.drawable.bg_toast_red), false)

/** Renames the file or folder at [path] to [newPath] in the same folder, through the granted folder tree where the file system refuses. */
internal fun renameFile(activity: Activity, path: String, newPath: String): Boolean {
    // Tries a plain file rename first and only then the DocumentFile, where a missing document
    // counts as failure; the DocumentFile gets just the new name, so the file stays in its folder.
    val renamed = File(path).renameTo(File(newPath)) || FileOperations.getDocumentFile(activity, path)?.renameTo(PathUtils.getFilename(newPath)) == true
    // Both the old and the new path are scanned; nothing is scanned on failure.
    if (renamed) FileOperations.scanPaths(activity, arrayListOf(path, newPath), null)
    return renamed
}

/**
 * Asks for a new name of the file at [path], its name filled in ([selectAll]: all of it selected, else the part before the extension).
 * [onName] gets the new path in the same folder; an empty, invalid or taken name is refused with a toast and the dialog stays open.
 */
internal fun askFileName(activity: Activity, titleId: Int, path: String, selectAll: Boolean, onName: (AlertDialog, String) -> Unit) {
    val view = activity.layoutInflater.inflate(R.layout.dialog_rename, null)
    val input = view.findViewById<EditText>(R.id.rename_name)
    val name = PathUtils.getFilename(path)
    input.setText(name)
    // Selects the base name: in photo.jpg the range 0..5, "photo"; with no dot, or with selectAll,
    // the whole name.
    input.setSelection(0, if (selectAll || !name.contains('.')) name.length else name.lastIndexOf('.'))
    // No listeners here; the positive one is set on the shown dialog's button, so a failed check
    // does not close the dialog.
    val builder = AlertDialog.Builder(activity).setPositiveButton(R.string.ok, null).setNegativeButton(R.string.cancel, null)
    ActivityUtils.setupDialog(activity, view, builder, titleId, null, true) { dialog ->
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
            val newName = input.text.toString().trim()
            val newPath = "${PathUtils.getParentPath(path)}/$newName"
            when {
                newName.isEmpty() -> showError(activity, R.string.empty_name)
                !isValidFilename(newName) -> showError(activity, R.string.invalid_name)
                // Keeping the same name is allowed, because the existence check is skipped when
                // newPath equals path.
                newPath != path && File(newPath).exists() -> showError(activity, R.string.name_taken)
                else -> onName(dialog, newPath)
            }
        }
    }
}
