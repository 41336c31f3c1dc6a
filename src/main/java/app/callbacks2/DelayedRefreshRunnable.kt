/*
 * When run, target must be a GalleryFragment, and its media are then reloaded.
 */
package app.callbacks2

import app.directories.GalleryFragment

/** Reloads the Library page after its media filter changed. */
class DelayedRefreshRunnable(val type: Int, val target: Any) : Runnable {
    override fun run() {
        (target as GalleryFragment).refreshMedia()
    }
}
