/*
 * Offers internal storage and, when an SD card path is known, the SD card. Internal storage closes
 * the dialog and passes its root to callback straight away. A click on the SD card row goes to
 * MenuClickListener; StorageSelectCallback closes the dialog and passes the card's root once it is
 * given true.
 */
package app.dialogs

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.callbacks2.ActivityHost
import app.callbacks2.MenuClickListener
import app.filecommands.ActivityUtils
import app.filecommands.FileOperations
import extensions.ViewUtils
import photogallery.gallery.bestgallery.R

/** Picks a storage: the internal one at once, the SD card once its folder tree is granted; [callback] gets its root. Shown at once. */
class StorageSelectDialog(@JvmField val activity: ActivityHost, val callback: (String) -> Any?) {
    /**
     * Set when setupDialog hands back the built dialog; it is public so StorageSelectCallback can
     * close it. A click that comes before that finds null and closes nothing.
     */
    @JvmField
    var dialog: AlertDialog? = null

    init {
        val view = activity.layoutInflater.inflate(R.layout.dialog_storage_select, null)
        view.findViewById<View>(R.id.storage_internal).setOnClickListener {
            dialog?.dismiss()
            callback(FileOperations.getInternalStoragePath(activity))
        }
        val sdCard = view.findViewById<View>(R.id.storage_sd_card)
        // An empty SD card path hides the row, so the card cannot be picked.
        ViewUtils.beVisibleIf(sdCard, FileOperations.getSdCardPath(activity).isNotEmpty())
        sdCard.setOnClickListener(MenuClickListener(7, this))
        ActivityUtils.setupDialog(activity, view, AlertDialog.Builder(activity), R.string.select_storage, null, true) { dialog = it }
    }
}
