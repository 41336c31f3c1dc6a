/*
 * Shows a folder-path prompt with path filled in. OK passes the trimmed text without trailing
 * slashes to callback.c, so /a/b/ becomes /a/b; the Pictures button goes to ClickDispatcher3.
 * dialog stays null until setupDialog hands over the built dialog.
 */
package app.dialogs

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.callbacks2.ClickDispatcher3
import app.filecommands.ActivityUtils
import photogallery.gallery.bestgallery.R

/** Asks a folder path, [path] filled in; OK hands on the typed path, "Pictures" the Pictures folder (ClickDispatcher3 kind 7). Shown at once. */
open class FolderPathDialog(@JvmField val activity: Activity, path: String, @JvmField val callback: n9.l_2<String, Any?>) {
    @JvmField
    var dialog: AlertDialog? = null

    init {
        val view = activity.layoutInflater.inflate(R.layout.dialog_folder_path, null)
        val input = view.findViewById<EditText>(R.id.folder_path_value)
        input.setText(path)
        view.findViewById<View>(R.id.folder_path_default).setOnClickListener(ClickDispatcher3(7, this))
        // A blank entry passes on an empty string.
        val builder = AlertDialog.Builder(activity).setPositiveButton(R.string.ok) { _, _ -> callback.c(input.text.toString().trim().trimEnd('/')) }
            .setNegativeButton(R.string.cancel, null)
        ActivityUtils.setupDialog(activity, view, builder, R.string.folder, null, true) { dialog = it }
    }
}
