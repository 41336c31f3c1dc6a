/*
 * Kind 2 reloads a GalleryFragment's media. Every other kind, not only 1, treats target as a
 * Boolean callback and passes it true.
 */
package app.callbacks2

import app.directories.GalleryFragment

/** 1: [target], a result callback, gets success on the UI thread (RunOnUiAction); 2: the Library page reloads after its media filter changed. */
class DelayedPostRunnable(val kind: Int, val target: Any) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        if (kind == 2) (target as GalleryFragment).refreshMedia() else (target as (Boolean) -> Any?)(true)
    }
}
