/*
 * Re-enables the anchor view whenever the popup closes, however it was dismissed.
 */
package helpers

import android.view.View
import android.widget.PopupWindow

/** Enables the popup's anchor again, which showing the popup disabled. */
class PopupDismissListener(private val anchor: View) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        anchor.isEnabled = true
    }
}
