/*
 * Both public constructors reach the private one with a message. The SD card constructor keeps the
 * caller's callback. The all-files constructor supplies its own callback, which opens the system
 * screen that grants all-files access to this package. The shared init shows the message with OK,
 * which runs the callback, and Cancel, which does nothing.
 */
package app.dialogs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import app.callbacks2.ActivityHost
import photogallery.gallery.bestgallery.R

/** Explains which storage access the app needs; OK runs [callback], which asks for it. Shown at once. */
class StorageAccessDialog private constructor(val activity: Activity, messageId: Int, val callback: () -> Any?) {
    /** The SD card's folder tree, granted in the document picker. */
    constructor(activity: ActivityHost, mode: Mode, callback: () -> Any?) : this(activity, R.string.storage_access_sd_card, callback)

    /** All-files access (Android 11+), granted in the system settings. */
    constructor(activity: Activity) : this(activity, R.string.storage_access_all_files, {
        // The "package:" uri makes the settings screen open for this app instead of listing all
        // apps.
        activity.startActivity(Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:${activity.packageName}")))
    })

    init {
        AlertDialog.Builder(activity)
            .setMessage(messageId)
            .setPositiveButton(R.string.ok) { _, _ -> callback() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Storage is the only value.
     */
    sealed class Mode {
        object Storage : Mode()
    }
}
