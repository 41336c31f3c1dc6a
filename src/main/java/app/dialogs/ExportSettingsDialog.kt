/*
 * Asks for a file name with settings.txt filled in; an empty answer is ignored, otherwise callback
 * gets the Downloads folder's absolute path, a slash and the name, and the name itself.
 */
package app.dialogs

import android.os.Environment
import photogallery.gallery.bestgallery.R
import photogallery.gallery.bestgallery.activities.SettingsActivity

/** The export-settings dialog: asks the file's name; [callback] gets its path in Downloads and the name. */
class ExportSettingsDialog(activity: SettingsActivity, callback: (String, String) -> Unit) {
    init {
        TextEntryDialog(activity, R.string.export_settings, "settings.txt") { name ->
            if (name.isNotEmpty()) {
                callback(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + "/" + name, name)
            }
        }
    }
}
