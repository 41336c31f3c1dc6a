/*
 * Writes the recycle bin size into the settings view as formatted text, reading the activity's
 * value at the moment it runs. Because it changes a view, it has to run on the UI thread.
 */
package runnables

import android.widget.TextView
import app.helpers.Formatters
import photogallery.gallery.bestgallery.R
import photogallery.gallery.bestgallery.activities.SettingsActivity

/** Shows the size of the recycle bin that RecycleBinSizeTask measured (kind 2) on the settings screen. */
class DispatchRunnable(kind: Int, private val activity: SettingsActivity) : Runnable {
    override fun run() {
        (activity.getCachedView(R.id.settings_recycle_bin_size) as TextView).text = Formatters.formatSize(activity.recycleBinContentSize)
    }
}
