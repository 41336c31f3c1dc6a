/*
 * Builds a bottom sheet holding a text field and a number field, filled from the arguments, and
 * shows it. OK parses the number, falling back to 0 when it is blank or not an integer, passes
 * both values with true to callback.d and closes the sheet. Clear goes to ClearAndDismissListener
 * with the sheet and the negative button code.
 */
package app.dialogs

import android.app.Activity
import android.content.DialogInterface
import android.widget.Button
import android.widget.EditText
import app.widgets.BottomSheetHolder
import photogallery.gallery.bestgallery.R

/** A text and a number in a bottom sheet: OK hands on (text, number, true), Clear hands on ("", 0, false). Shown at once. */
class ClearableInputDialog(val activity: Activity, text: String, number: Int, @JvmField val callback: n9.q_2<String, Int, Boolean, Any?>) {
    @JvmField
    var dialog: BottomSheetHolder? = null

    init {
        val view = activity.layoutInflater.inflate(R.layout.dialog_clearable_input, null)
        val textInput = view.findViewById<EditText>(R.id.clearable_input_text)
        val numberInput = view.findViewById<EditText>(R.id.clearable_input_number)
        textInput.setText(text)
        numberInput.setText(number.toString())
        val sheet = BottomSheetHolder(activity).apply { setContentView(view) }
        dialog = sheet
        view.findViewById<Button>(R.id.clearable_input_ok).setOnClickListener {
            // "12" gives 12, while "" or "1.5" gives 0.
            callback.d(textInput.text.toString(), numberInput.text.toString().toIntOrNull() ?: 0, true)
            sheet.dismiss()
        }
        view.findViewById<Button>(R.id.clearable_input_clear).setOnClickListener { ClearAndDismissListener(this).onClick(sheet, DialogInterface.BUTTON_NEGATIVE) }
        sheet.show()
    }
}
