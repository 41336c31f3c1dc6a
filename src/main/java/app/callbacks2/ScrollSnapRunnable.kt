/*
 * Serves two posted UI steps by kind: kind 1 hands its work to ShowMediaRunnable, and any other
 * kind centres an item in a thumbnail strip.
 */
package app.callbacks2

import androidx.recyclerview.widget.RecyclerView
import app.adapters.GalleryAdapter
import app.directories.FolderFragment
import app.models.MediaItem
import kotlin.jvm.internal.Ref

/** 1: shows search results (a) on the Search page (b); 2: scrolls a thumbnail strip (a) to centre the item at position (b). */
class ScrollSnapRunnable(private val kind: Int, private val a: Any, private val b: Any) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        if (kind == 1) return ShowMediaRunnable(a as ArrayList<MediaItem>, b as FolderFragment).run()
        val view = (a as GalleryAdapter).itemViews[(b as Ref.IntRef).element] ?: return
        val strip = view.parent as? RecyclerView ?: return
        // Example: an item at x 300 with width 100, in a strip 400 wide, scrolls by 300 + 50 - 200
        // = 150 pixels.
        strip.smoothScrollBy((view.x + view.width / 2f - strip.width / 2f).toInt(), 0)
    }
}
