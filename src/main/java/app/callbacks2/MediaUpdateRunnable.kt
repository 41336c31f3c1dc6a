/*
 * When run, it calls showMedium with the stored path. The class is open so that
 * PathRemovalRunnable can extend it.
 */
package app.callbacks2

import photogallery.gallery.bestgallery.activities.PhotoVideoActivity

/** Kind 0: once the media store knows the file, the vault screen shows it. */
open class MediaUpdateRunnable(val activity: PhotoVideoActivity, val path: String, val kind: Int) : Runnable {
    override fun run() = activity.showMedium(path)
}
