package h1

import app.directories.GalleryFragment

/** App code kept under the shrinker's name: reloads the Library page after its media filter changed. */
class p_2(val type: Int, val target: Any) : Runnable {
    override fun run() {
        (target as GalleryFragment).refreshMedia()
    }
}
