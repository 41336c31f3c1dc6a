/*
 * Builds the message from mode. For Result, the folder name is the uri's last path segment,
 * percent-decoded, or the whole uri when it has none; Create uses a fixed text. Only OK calls
 * callback; Cancel does nothing.
 */
package app.dialogs

import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.callbacks2.ActivityHost
import photogallery.gallery.bestgallery.R

/** Explains the next document-picker step (Android 11+): grant a folder ([Mode.Result]) or create the file ([Mode.Create]); OK runs [callback]. Shown at once. */
class SafPermissionDialog(val activity: ActivityHost, val mode: Mode, val callback: () -> Any?) {
    init {
        val message = when (mode) {
            is Mode.Result -> activity.getString(R.string.saf_grant_folder, Uri.decode(mode.uri.lastPathSegment ?: mode.uri.toString()))
            Mode.Create -> activity.getString(R.string.saf_create_file)
        }
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { _, _ -> callback() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Sealed, so the when that builds the message needs no else branch.
     */
    sealed class Mode {
        object Create : Mode()
        class Result(val uri: Uri) : Mode()
    }
}
