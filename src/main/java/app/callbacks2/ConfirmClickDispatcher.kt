/*
 * Dismisses the delete dialog first, then reads the remember checkbox from the dialog's view and
 * passes its state to onResult's c method, so that call comes after the dialog is closed.
 */
package app.callbacks2

import android.view.View
import android.widget.CheckBox
import app.dialogs.DeleteRememberDialog
import photogallery.gallery.bestgallery.R

/** The confirm button of the delete dialog (kind 5): closes it and reports the "remember" box. */
class ConfirmClickDispatcher(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        val owner = target as DeleteRememberDialog
        owner.dialog?.dismiss()
        owner.onResult.c(owner.view.findViewById<CheckBox>(R.id.delete_remember_checkbox).isChecked)
    }
}
