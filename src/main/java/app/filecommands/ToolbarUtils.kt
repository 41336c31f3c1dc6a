/*
 * Switches a toolbar between visible and invisible. INVISIBLE keeps its layout space, so the
 * content below does not move.
 */
package app.filecommands

import android.view.View
import com.google.android.material.appbar.MaterialToolbar

object ToolbarUtils {
    /** A faded-out toolbar is hidden so that it takes no touches; an opaque one shows. */
    @JvmStatic
    fun setOpaque(toolbar: MaterialToolbar, opaque: Boolean) {
        toolbar.visibility = if (opaque) View.VISIBLE else View.INVISIBLE
    }
}
