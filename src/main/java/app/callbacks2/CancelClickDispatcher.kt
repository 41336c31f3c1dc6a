/*
 * A click listener that closes a DeleteRememberDialog's dialog. target must be of that type, or
 * the cast throws.
 */
package app.callbacks2

import android.view.View
import app.dialogs.DeleteRememberDialog

/** The cancel button of the delete dialog (kind 5): closes it, nothing is deleted. */
class CancelClickDispatcher(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        (target as DeleteRememberDialog).dialog?.dismiss()
    }
}
