/*
 * Handles the Albums page's menu sheet, which acts only on the column-count item.
 */
package helpers

import android.view.MenuItem
import app.database.UiUpdateRunnable
import com.google.android.material.navigation.NavigationView
import photogallery.gallery.bestgallery.R
import photogallery.gallery.bestgallery.activities.MainActivity2

/** Items of the Albums page's menu sheet (menu_main / menu_main_intent). */
class MainNavigationListener(private val activity: MainActivity2) : NavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Closes the sheet for every item, including the unhandled ones.
        activity.mainMenuSheet?.dismiss()
        if (item.itemId != R.id.column_count) return false
        // Goes through runOnUiThread, which runs UiUpdateRunnable(1, activity) at once when this
        // is already the main thread.
        activity.runOnUiThread(UiUpdateRunnable(1, activity))
        return true
    }
}
