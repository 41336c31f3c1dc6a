/*
 * Checks both outcomes of the permission gate at start. With permissions granted, the launch
 * reaches home and its tab bar shows three titled tabs. With them refused, the permission screen
 * stays open and shows its request holder. The refusal is simulated by replaying the request the
 * activity last made, with PERMISSION_DENIED for every permission it asked for.
 */
package photogallery.gallery.bestgallery

import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import photogallery.gallery.bestgallery.activities.PermissionRequiredActivity

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun grantedPermissionsOpenHomeWithThreeTabs() {
        Launch.prepareHost()
        val home = Launch.startHome()
        val tabs = home.findViewById<TabLayout>(R.id.tabs)
        // Each title is read from the tab_text view inside the tab's custom view, and the test
        // fails if a tab has no custom view.
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tab_text).text.toString() }
        assertEquals(listOf("Albums", "Library", "Search"), titles)
    }

    @Test
    fun deniedPermissionsShowThePermissionHolder() {
        Launch.prepareHost(grant = false)
        val start = Robolectric.buildActivity(PermissionRequiredActivity::class.java).setup().get()
        val request = shadowOf(start).lastRequestedPermission
        // The result array is sized to the requested permissions, so it denies every one, whatever
        // the number asked for.
        start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        // Idling the main looper runs whatever the result handler posted before the holder's
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, start.findViewById<View>(R.id.request_permission_holder).visibility)
        assertFalse(start.isFinishing)
    }
}
