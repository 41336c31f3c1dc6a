/*
 * Click listeners for the rate dialog's buttons. Each one reads its listener from the Builder at
 * click time, so a listener assigned after the button was wired still runs. When that Builder
 * field is null, the click does nothing. Each listener receives the dialog it belongs to.
 */
package helpers

import android.view.View

// The rate dialog's buttons, each handing the dialog to its Builder listener (Later: DialogClickHandler kind 1).

class PositiveButtonClickListener(val type: Int, private val builder: RateDialog.Builder, private val dialog: RateDialog) : View.OnClickListener {
    /**
     * Reads positiveListener only when the button is tapped.
     */
    override fun onClick(view: View) { builder.positiveListener?.onAction(dialog) }
}

class NegativeButtonClickListener(val type: Int, private val builder: RateDialog.Builder, private val dialog: RateDialog) : View.OnClickListener {
    /**
     * Reads negativeListener only when the button is tapped.
     */
    override fun onClick(view: View) { builder.negativeListener?.onAction(dialog) }
}

class FeedbackButtonClickListener(private val builder: RateDialog.Builder, private val dialog: RateDialog, val type: Int) : View.OnClickListener {
    /**
     * Reads feedbackListener only when the button is tapped.
     */
    override fun onClick(view: View) { builder.feedbackListener?.onAction(dialog) }
}

class ShareButtonClickListener(private val builder: RateDialog.Builder, private val dialog: RateDialog) : View.OnClickListener {
    /**
     * Reads shareListener only when the button is tapped.
     */
    override fun onClick(view: View) { builder.shareListener?.onAction(dialog) }
}

class DismissButtonClickListener(private val builder: RateDialog.Builder, private val dialog: RateDialog) : View.OnClickListener {
    /**
     * Reads dismissListener only when the button is tapped.
     */
    override fun onClick(view: View) { builder.dismissListener?.onAction(dialog) }
}

class CancelButtonClickListener(private val builder: RateDialog.Builder, private val dialog: RateDialog) : View.OnClickListener {
    /**
     * Reads cancelListener only when the button is tapped.
     */
    override fun onClick(view: View) { builder.cancelListener?.onAction(dialog) }
}
