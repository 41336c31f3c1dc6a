/*
 * Makes the new folder the picker's current path and reloads the picker's list.
 */
package app.dialogs

/** The picker enters the folder just created in it. */
class FolderCreatedCallback(private val owner: FolderPickerDialog) : n9.l_2<String, c9.h> {
    override fun c(path: String): Any {
        owner.currentPath = path
        owner.refreshItems()
        return c9.h.a
    }
}
