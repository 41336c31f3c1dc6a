/*
 * Starts MainRefreshAction on a background thread for the target, cast to MainActivity, so run
 * itself returns at once.
 */
package app.database

import app.callbacks2.MainRefreshAction
import app.helpers.TaskRunner
import photogallery.gallery.bestgallery.activities.MainActivity

// Merged runnable (kind, target); kind 1: the home screen's next check for new media, in the background.
class RefreshRunnable(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        TaskRunner.runInBackground(MainRefreshAction(target as MainActivity))
    }
}
