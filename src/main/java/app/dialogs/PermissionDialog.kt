/*
 * Only opens a StorageAccessDialog for activity when constructed.
 */
package app.dialogs

import android.app.Activity

/** Hidden media need all-files access (Android 11+): StorageAccessDialog explains it and opens the system page. */
class PermissionDialog(activity: Activity) {
    init {
        StorageAccessDialog(activity)
    }
}
