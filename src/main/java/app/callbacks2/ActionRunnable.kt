/*
 * A Runnable that always reports success to callback, whatever value kind holds.
 */
package app.callbacks2

/** On the UI thread: the file batch is done (kind 2: there was nothing to do), so [callback] gets success. */
class ActionRunnable(val kind: Int, val callback: (Boolean) -> Any?) : Runnable {
    override fun run() {
        callback(true)
    }
}
