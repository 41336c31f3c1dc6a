/*
 * Shows an OK and Cancel alert at construction: OK runs callback and Cancel only closes it. Mode
 * has the single value Otg, and the message does not depend on it.
 */
package app.dialogs

import androidx.appcompat.app.AlertDialog
import app.callbacks2.ActivityHost
import photogallery.gallery.bestgallery.R

/** Explains that the USB drive must be granted through the document picker ([Mode.Otg]); OK runs [callback]. Shown at once. */
class OtgPermissionDialog(val activity: ActivityHost, val mode: Mode, val callback: () -> Any?) {
    init {
        AlertDialog.Builder(activity)
            .setMessage(R.string.otg_grant)
            .setPositiveButton(R.string.ok) { _, _ -> callback() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    sealed class Mode {
        object Otg : Mode()
    }
}
