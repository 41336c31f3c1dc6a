/*
 * Hands the path update for the scanned file to TaskRunner, so the row change runs off the thread
 * that invoked the callback.
 */
package app.callbacks2

import app.filecommands.AppConfig
import app.helpers.TaskRunner
import photogallery.gallery.bestgallery.activities.PhotoVideoActivity

/** Runs once the file moved out of the vault is scanned: its row in the media table follows it. */
class PathScannedCallback(val activity: PhotoVideoActivity, val newPath: String) : () -> Unit {
    override fun invoke() = TaskRunner.runInBackground { AppConfig.notifyPathChanged(activity, newPath) }
}
