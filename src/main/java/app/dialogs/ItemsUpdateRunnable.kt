/*
 * Calls updateItems with the stored list; run it on the UI thread, since that changes views.
 */
package app.dialogs

import app.models.FolderEntry

/** Shows a folder list loaded in the background in the picker. */
class ItemsUpdateRunnable(private val owner: FolderPickerDialog, private val items: List<FolderEntry>) : Runnable {
    override fun run() = owner.updateItems(items)
}
