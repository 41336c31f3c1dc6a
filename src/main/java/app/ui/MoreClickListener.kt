/*
 * Opens a popup of the remaining folder actions from the selection bar and routes each item to
 * SelectionMenuListener.
 */
package app.ui

import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.adapters.DirectoryAdapter
import app.database.SelectionMenuListener
import photogallery.gallery.bestgallery.R

/** Selection bar "More": the menu of the other folder actions, handled by SelectionMenuListener. */
class MoreClickListener(private val adapter: DirectoryAdapter, private val cab: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Anchors to the tapped view, or to the bar itself when no view is given.
        val popup = PopupMenu(adapter.activity, v ?: cab)
        popup.inflate(R.menu.menu_directory_cab)
        // Visible only when the literal path "recycle_bin" is one of the selected paths.
        popup.menu.findItem(R.id.bottom_cab_empty_recycle_bin).isVisible = "recycle_bin" in adapter.getSelectedPaths()
        popup.setOnMenuItemClickListener(SelectionMenuListener(adapter))
        popup.show()
    }
}
