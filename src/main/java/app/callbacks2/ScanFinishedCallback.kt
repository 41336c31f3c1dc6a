/*
 * Updates the media row for the new path on a background thread, so the scan callback's thread is
 * not held up.
 */
package app.callbacks2

import android.content.Context
import app.filecommands.AppConfig
import app.helpers.TaskRunner

/** Runs once the copied or moved file is scanned: its row in the media table follows it. */
class ScanFinishedCallback(val activity: Context, val newPath: String) : () -> Unit {
    override fun invoke() = TaskRunner.runInBackground { AppConfig.notifyPathChanged(activity, newPath) }
}
