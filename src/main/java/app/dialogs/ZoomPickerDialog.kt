/*
 * Shows the titles of items with the entry whose id equals selectedId checked; when no id matches,
 * indexOfFirst gives -1 and nothing is checked. A tap closes the dialog first, then passes the
 * tapped item's id to callback.
 */
package app.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.models.RadioItem

/** A radio list of [items], [selectedId] checked; the id of the one tapped goes to [callback]. Shown at once. */
class ZoomPickerDialog(activity: Activity, items: ArrayList<RadioItem>, selectedId: Int, callback: (Int) -> Unit) {
    init {
        AlertDialog.Builder(activity)
            .setSingleChoiceItems(items.map { it.title }.toTypedArray(), items.indexOfFirst { it.id == selectedId }) { dialog, which ->
                dialog.dismiss()
                callback(items[which].id)
            }
            .show()
    }
}
