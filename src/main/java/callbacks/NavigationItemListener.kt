/*
 * Handles the Search page's menu sheet. It flips the "show_filename" preference and refreshes the
 * toggle item. It then rebuilds the current result adapter so that each cell shows or hides its
 * name.
 */
package callbacks

import android.view.MenuItem
import app.filecommands.AppConfig
import com.google.android.material.navigation.NavigationView
import app.callbacks2.PrefsHelper
import photogallery.gallery.bestgallery.R
import photogallery.gallery.bestgallery.activities.MainActivity2

/** Items of the Search page's menu sheet (menu_search): show or hide the file names. */
class NavigationItemListener(private val activity: MainActivity2, private val navigationView: NavigationView) :
    NavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The sheet closes for every item, including the ones this listener reports as unhandled.
        activity.searchMenuSheet?.dismiss()
        if (item.itemId != R.id.filename_toggle) return false
        val prefs = AppConfig.getConfig(activity).prefs
        // Inverts the stored flag, which is treated as false when it is absent.
        PrefsHelper.putBoolean(prefs, "show_filename", !prefs.getBoolean("show_filename", false))
        activity.updateFilenameToggle(navigationView)
        // the shown results get new cells, with or without their names
        activity.searchFragment?.currentAdapter()?.apply {
            // Reads the value just written, so the adapter matches the toggle item.
            showFileNames = prefs.getBoolean("show_filename", false)
            rebuildLayout()
            notifyDataSetChanged()
        }
        return true
    }
}
