/*
 * Checks the trimmed name in order (empty, invalid characters, existing file, failed creation),
 * shows a red toast at the first failure and leaves the dialog open; only success reaches
 * owner.submit.
 */
package app.dialogs

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.filecommands.FileOperations
import java.io.File
import photogallery.gallery.bestgallery.R

/** The new-folder dialog's OK: checks the name, creates the folder inside the dialog's path and hands the new path on. */
class CreateFolderConfirmListener(val view: View, val owner: CreateFolderDialog, val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = owner.activity
        val name = view.findViewById<EditText>(R.id.folder_name).text.toString().trim()
        // Trailing slashes are trimmed first: path /a/ with name b gives /a/b, not /a//b.
        val path = "${owner.path.trimEnd('/')}/$name"
        when {
            name.isEmpty() -> showError(activity, R.string.empty_name)
            !isValidFilename(name) -> showError(activity, R.string.invalid_name)
            File(path).exists() -> showError(activity, R.string.name_taken)
            !FileOperations.createFolder(activity, path) -> showError(activity, R.string.unknown_error_occurred)
            else -> owner.submit(dialog, path)
        }
    }
}
