/*
 * Inflates the message layout into a bottom sheet, fills in the text and shows it; OK goes to
 * DismissClickListener with the sheet and BUTTON_POSITIVE. dialog holds the sheet from
 * construction on.
 */
package app.dialogs

import android.app.Activity
import android.content.DialogInterface
import android.widget.Button
import android.widget.TextView
import app.widgets.BottomSheetHolder
import photogallery.gallery.bestgallery.R

/** A message in a bottom sheet, closed by its OK button. Shown at once. */
class MessageDialog(val activity: Activity, message: String) {
    @JvmField
    var dialog: BottomSheetHolder? = null

    init {
        val view = activity.layoutInflater.inflate(R.layout.dialog_message, null)
        view.findViewById<TextView>(R.id.message_text).text = message
        val sheet = BottomSheetHolder(activity).apply { setContentView(view) }
        dialog = sheet
        view.findViewById<Button>(R.id.message_ok).setOnClickListener { DismissClickListener(this).onClick(sheet, DialogInterface.BUTTON_POSITIVE) }
        sheet.show()
    }
}
