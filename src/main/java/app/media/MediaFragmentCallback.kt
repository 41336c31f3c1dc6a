/*
 * Calls onDone on the adapter's listener when run; with no listener set, it does nothing.
 */
package app.media

import adapters.MediaAdapter

/** Once the media may be read, the grid's host loads them again. */
class MediaFragmentCallback(private val adapter: MediaAdapter) : () -> Unit {
    override fun invoke() {
        adapter.listener?.onDone()
    }
}
