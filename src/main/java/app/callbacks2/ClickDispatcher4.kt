/*
 * A click listener that dismisses the dialog it was given, whatever value kind holds.
 */
package app.callbacks2

import android.content.DialogInterface
import android.view.View

/** A dialog's close button (kind 5): dismisses the dialog. */
class ClickDispatcher4(val target: DialogInterface, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        target.dismiss()
    }
}
