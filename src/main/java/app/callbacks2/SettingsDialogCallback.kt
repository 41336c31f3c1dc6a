/*
 * Picks the export route by platform level. On Android 11 and later, CreateDocumentLauncher gets
 * the path and file name; earlier versions pass the same two to PathFilenameAction.
 */
package app.callbacks2

import app.helpers.TaskRunner
import photogallery.gallery.bestgallery.activities.SettingsActivity

/** The export dialog's answer: the file is created through the document picker (Android 11+) or written at [path]. */
class SettingsDialogCallback(private val activity: SettingsActivity) : (String, String) -> Unit {
    override fun invoke(path: String, filename: String) {
        if (TaskRunner.isSdk30Plus()) CreateDocumentLauncher(activity).invoke(path, filename) else PathFilenameAction(activity).invoke(path, filename)
    }
}
