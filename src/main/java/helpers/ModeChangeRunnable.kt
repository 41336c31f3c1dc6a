/*
 * Enables or disables swiping between the home pages of MainActivity2.
 */
package helpers

import photogallery.gallery.bestgallery.activities.MainActivity2

/** Locks the pages while a grid's selection mode runs (enabled = false) and unlocks them after it. */
class ModeChangeRunnable(private val activity: MainActivity2, private val enabled: Boolean) : Runnable {
    override fun run() {
        // Does nothing while the activity has no pager.
        activity.pager?.isUserInputEnabled = enabled
    }
}
