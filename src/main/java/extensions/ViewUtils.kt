/*
 * Small View helpers: a one-shot layout callback, a visibility switch and a layout request.
 */
package extensions

import android.view.View
import android.view.ViewTreeObserver

object ViewUtils {
    /** Runs [callback] once, after the next layout of [view]. */
    @JvmStatic
    fun onGlobalLayout(view: View, callback: () -> Unit) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener is removed before callback runs, so a layout caused by callback
                // does not run it again.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                callback()
            }
        })
    }

    @JvmStatic
    fun beVisibleIf(view: View, visible: Boolean) {
        // Uses GONE rather than INVISIBLE, so a hidden view takes no space in its parent.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Applies a changed size of the layout params. */
    @JvmStatic
    fun updateLayout(view: View) = view.requestLayout()
}
