/*
 * Calls loadDirectories on the target, cast to MainActivity, on whichever thread runs this.
 */
package app.database

import photogallery.gallery.bestgallery.activities.MainActivity

// Merged runnable (kind, target); kind 1: new media were found, so the home screen reloads its folders.
class ScrollRunnable(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        (target as MainActivity).loadDirectories()
    }
}
