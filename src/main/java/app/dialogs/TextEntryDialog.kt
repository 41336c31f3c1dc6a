/*
 * Shows one editable line filled with text, under the given title. OK trims the input and passes
 * it to callback; Cancel passes nothing.
 */
package app.dialogs

import android.app.Activity
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import photogallery.gallery.bestgallery.R

/** Asks a line of text, [text] filled in; OK hands it to [callback]. The keyboard hides when the field loses focus. Shown at once. */
class TextEntryDialog(@JvmField val activity: Activity, titleId: Int, text: String, val callback: (String) -> Any?) {
    init {
        // Reuses the rename layout for its single text field. OK passes the text trimmed, so "  a
        // b  " arrives as "a b". Cancel calls nothing.
        val view = activity.layoutInflater.inflate(R.layout.dialog_rename, null)
        val input = view.findViewById<EditText>(R.id.rename_name)
        input.setText(text)
        input.onFocusChangeListener = FocusHideListener(this)
        AlertDialog.Builder(activity)
            .setTitle(titleId)
            .setView(view)
            .setPositiveButton(R.string.ok) { _, _ -> callback(input.text.toString().trim()) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
