/*
 * Routes drawer taps on the home screen. Known items start a screen or the rate action and then
 * close the drawer.
 */
package app.callbacks2

import android.content.Intent
import android.view.MenuItem
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import photogallery.gallery.bestgallery.R
import photogallery.gallery.bestgallery.activities.MainActivity2
import photogallery.gallery.bestgallery.activities.MediaActivity3
import photogallery.gallery.bestgallery.activities.PrivacyPolicyActivity
import photogallery.gallery.bestgallery.activities.SettingsActivity

/** Items of the home screen's drawer: each opens a screen of the app, then the drawer closes. */
class NavItemSelectedListener(private val activity: MainActivity2, val kind: Int) : NavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // An id not listed here returns false before the close step, so the drawer stays open and
        // the item is not marked as selected.
        when (item.itemId) {
            R.id.nav_settings -> activity.startActivity(Intent(activity, SettingsActivity::class.java))
            R.id.nav_hidden_media -> activity.startActivity(Intent(activity, MediaActivity3::class.java))
            // The rate item runs ScreenActionRunnable type 2 inline on this thread, instead of
            // posting it.
            R.id.nav_rate -> ScreenActionRunnable(2, activity).run()
            R.id.nav_privacy_policy -> activity.startActivity(Intent(activity, PrivacyPolicyActivity::class.java))
            else -> return false
        }
        (activity.getCachedView(R.id.drawer_layout) as DrawerLayout).closeDrawer(GravityCompat.START)
        return true
    }
}
