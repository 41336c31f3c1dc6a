/*
 * Reacts to the write-access answer for a save. When access is granted, it shows a saving toast
 * and starts SaveFileTask in the background; a refusal does nothing.
 */
package app.callbacks2

import androidx.core.content.ContextCompat
import app.filecommands.AppConfig
import app.helpers.TaskRunner
import photogallery.gallery.bestgallery.R
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity

/** Once [newPath] may be written: the viewer's picture at [oldPath], turned as shown, is saved there in the background. */
class PathAccessCallback(val activity: ViewPagerShowAllActivity, val oldPath: String, val newPath: String) : (Boolean) -> Any? {
    override fun invoke(granted: Boolean): Any? {
        if (granted) {
            AppConfig.showToast(activity, activity.getString(R.string.saving), null, ContextCompat.getDrawable(activity, R.drawable.bg_toast_blue), false)
            TaskRunner.runInBackground(SaveFileTask(activity, oldPath, newPath))
        }
        // Unit is returned because the callback type expects Any?.
        return Unit
    }
}
