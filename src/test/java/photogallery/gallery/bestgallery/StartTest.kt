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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import photogallery.gallery.bestgallery.activities.MainActivity2
import photogallery.gallery.bestgallery.activities.PermissionRequiredActivity

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val permissions = arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")

    @Test
    fun grantedPermissionsOpenHomeWithThreeTabs() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        val start = Robolectric.buildActivity(PermissionRequiredActivity::class.java).setup().get()
        val next = shadowOf(start).nextStartedActivity
        assertEquals(MainActivity2::class.java.name, next.component!!.className)

        val home = Robolectric.buildActivity(MainActivity2::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = home.findViewById<TabLayout>(R.id.tabs)
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tab_text).text.toString() }
        assertEquals(listOf("Albums", "Library", "Search"), titles)
    }

    @Test
    fun deniedPermissionsShowThePermissionHolder() {
        val start = Robolectric.buildActivity(PermissionRequiredActivity::class.java).setup().get()
        val request = shadowOf(start).lastRequestedPermission
        start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, start.findViewById<View>(R.id.request_permission_holder).visibility)
        assertFalse(start.isFinishing)
    }
}
