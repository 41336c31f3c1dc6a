/*
 * Removes the selected paths from the stored pinned set, leaves selection mode and rebuilds the
 * folder list so the unpinned folders take their sorted place.
 */
package app.callbacks2

import android.view.View
import app.adapters.DirectoryAdapter
import app.directories.DirectoriesFragment

/** Selection bar "Unpin": the selected folders take their sorted place again. */
class UnpinClickListener(kind: Int, private val adapter: DirectoryAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.config.removePinnedFolders(adapter.getSelectedPaths().toSet())
        adapter.finishSelection()
        // Rebuilds from allDirectories, so every folder is placed anew.
        DirectoriesFragment.updateDirectories(adapter.fragment, adapter.fragment.allDirectories)
    }
}
