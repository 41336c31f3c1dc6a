/*
 * Handles the Library page's menu sheet. It offers a single-choice dialog of column counts, stores
 * the pick in AppConfig, and tells the library fragment to apply it.
 */
package helpers

import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import app.filecommands.AppConfig
import com.google.android.material.navigation.NavigationView
import photogallery.gallery.bestgallery.R
import photogallery.gallery.bestgallery.activities.MainActivity2

/** Items of the Library page's menu sheet (menu_media); only the column count shows there. */
class MenuItemActionListener(val type: Int, private val activity: MainActivity2) : NavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        activity.mediaMenuSheet?.dismiss()
        if (item.itemId != R.id.column_count) return false
        val config = AppConfig.getConfig(activity)
        // Labels "1" through MAX_COLUMNS, so that index i stands for i + 1 columns.
        val counts = Array(MAX_COLUMNS) { (it + 1).toString() }
        AlertDialog.Builder(activity)
            .setTitle(R.string.library_column_count)
            .setSingleChoiceItems(counts, config.getColumnCount() - 1) { dialog, which ->
                config.setColumnCount(which + 1)
                // Applied right after the store, while the dialog is still open.
                activity.libraryFragment?.applyColumnCount()
                dialog.dismiss()
            }
            .show()
        return true
    }

    companion object {
        const val MAX_COLUMNS = 5
    }
}
