/*
 * Opens the properties dialog for one path only when access was granted, passing the hidden-media
 * setting along.
 */
package app.adapters

import app.dialogs.PropertiesDialog

/** Shows the properties of one selected folder once it may be read. */
class ShowPropertiesCallback(private val adapter: DirectoryAdapter, private val path: String) : (Boolean) -> Any? {
    override fun invoke(granted: Boolean): Any? {
        if (granted) PropertiesDialog(adapter.activity, arrayListOf(path), adapter.config.showHiddenMedia)
        return Unit
    }
}
