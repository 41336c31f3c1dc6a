/*
 * Builds and shows an alert at construction whose single button runs callback; an empty message
 * falls back to the messageId string.
 */
package app.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** A message ([message], or the string [messageId] when it is empty) with one button, [positiveId], that runs [callback]. Shown at once. */
class ConfirmationDialog(val activity: Activity, message: String, messageId: Int, positiveId: Int, val callback: () -> Any?) {
    /** Java's form of the Kotlin default arguments: [defaults] marks the arguments left out (the negative button, cancel on outside touch), which keep theirs. */
    constructor(activity: Activity, message: String, messageId: Int, positiveId: Int, callback: () -> Any?, defaults: Int) :
        this(activity, message, messageId, positiveId, callback)

    /**
     * There is no negative button or cancel listener, so Back closes the dialog without calling
     * callback.
     */
    init {
        AlertDialog.Builder(activity)
            .setMessage(message.ifEmpty { activity.getString(messageId) })
            .setPositiveButton(positiveId) { _, _ -> callback() }
            .show()
    }
}
