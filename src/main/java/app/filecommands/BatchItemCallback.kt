/*
 * Counts the results of a batch's per-file callbacks through a shared counter, then reports once,
 * on the UI thread, whether every file succeeded.
 */
package app.filecommands

import app.callbacks2.ActivityHost
import app.models.FolderEntry
import kotlin.jvm.internal.Ref

/** Result of one file of a batch: counts it ([done] keeps the processed ones) and, after the last, tells [callback] on the UI thread whether all were processed. */
class BatchItemCallback(
    val counter: Ref.IntRef, val done: ArrayList<FolderEntry>, val entry: FolderEntry, val index: Int,
    val files: List<FolderEntry>, val activity: ActivityHost, val callback: n9.l_2<Boolean, c9.h>?
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) done.add(entry)
        // All callbacks of a batch share counter and done, so only the call that brings the count
        // to files.size reports.
        if (++counter.element == files.size) activity.runOnUiThread { callback?.c(done.size == files.size) }
    }
}
