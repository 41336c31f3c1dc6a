/*
 * Ignores type; target must be a GalleryFragment, or the cast throws.
 */
package app.directories

/** Reloads the Library page after its media filter changed. */
class MediaRefreshRunnable(val type: Int, val target: Any) : Runnable {
    override fun run() {
        (target as GalleryFragment).refreshMedia()
    }
}
