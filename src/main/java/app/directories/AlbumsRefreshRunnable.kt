/*
 * Calls refreshWithBinSetting on the activity's Albums page when that page exists. target must be
 * a MainActivity2, or the cast throws.
 */
package app.directories

import photogallery.gallery.bestgallery.activities.MainActivity2

/** Retries the Albums page refresh once the home screen's views are set up again. */
class AlbumsRefreshRunnable(val type: Int, val target: Any) : Runnable {
    override fun run() {
        (target as MainActivity2).directoriesFragment?.refreshWithBinSetting()
    }
}
