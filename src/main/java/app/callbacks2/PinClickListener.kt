/*
 * Pins the selected folders, ends the selection, then rebuilds the Albums list from the fragment's
 * full directory list. Turning the paths into a set drops duplicate paths.
 */
package app.callbacks2

import android.view.View
import app.adapters.DirectoryAdapter
import app.directories.DirectoriesFragment

/** Selection bar "Pin": the selected folders go to the top of the Albums page. */
class PinClickListener(kind: Int, private val adapter: DirectoryAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.config.addPinnedFolders(adapter.getSelectedPaths().toSet())
        adapter.finishSelection()
        DirectoriesFragment.updateDirectories(adapter.fragment, adapter.fragment.allDirectories)
    }
}
