/*
 * Receives the outcome for the SD card choice. On true it closes the owner's dialog and passes the
 * card's root to the owner's callback; on false it does nothing.
 */
package app.dialogs

import app.filecommands.FileOperations

/** Once the SD card may be used: closes the storage dialog and hands on the SD card's root. */
class StorageSelectCallback(val owner: StorageSelectDialog) : n9.l_2<Boolean, Any?> {
    override fun c(p: Boolean): Any? {
        // On false, the storage dialog stays open, so another choice can be made.
        if (p) {
            owner.dialog?.dismiss()
            owner.callback(FileOperations.getSdCardPath(owner.activity))
        }
        return Unit
    }
}
