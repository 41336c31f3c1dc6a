/*
 * When run, it starts Cache2SizeTask for the settings screen on a background thread and returns at
 * once.
 */
package app.callbacks2

import app.helpers.TaskRunner
import photogallery.gallery.bestgallery.activities.SettingsActivity2

/** The UI step once the cache was cleared (kind 0): the cache is measured and shown again. */
class MainThreadAction(kind: Int, private val activity: SettingsActivity2) : Runnable {
    override fun run() = TaskRunner.runInBackground(Cache2SizeTask(activity))
}
