/*
 * Checks pieces of the app's library code through their public calls under Robolectric. One test
 * opens the photo viewer twice around a change of the dark_background preference and reads its
 * window background colour each time. The other checks signature matching, deleting through a
 * content resolver against a fake provider that records the URIs it receives, and binding a
 * service whose connection work is handed to an executor the caller supplies. prepareHost must run
 * before the viewer is built, since it sets up storage and the media store.
 */
package photogallery.gallery.bestgallery

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.content.pm.Signature
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import app.filecommands.ContentDeleter
import app.signing.AppSignatures
import app.ui.runnables.ServiceBinder
import app.filecommands.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity

/** Library code of the first commit joined where the program uses it. */
@RunWith(RobolectricTestRunner::class)
class LibraryCodeTest {
    /**
     * Each call writes a fresh JPEG and builds a new viewer, so the second call picks up the
     * preference set between the two calls.
     */
    private fun viewerBackground(): Int {
        val path = Launch.picture("DCIM/a.jpg").path
        val intent = Intent(RuntimeEnvironment.getApplication(), ViewPagerShowAllActivity::class.java)
            .putExtra("path", path).putExtra("skip_authentication", true)
        val viewer = Robolectric.buildActivity(ViewPagerShowAllActivity::class.java, intent).setup().get()
        // The cast holds only while the decor view's background is a plain ColorDrawable; any
        // other drawable fails with ClassCastException.
        return (viewer.window.decorView.background as ColorDrawable).color
    }

    @Test
    fun theViewerTakesItsBackgroundFromTheElevationOverlayConfigOfTheTheme() {
        Launch.prepareHost()
        assertEquals(Color.WHITE, viewerBackground())
        // apply() writes to disk later but updates the in-memory preferences at once, so the next
        // viewer already reads true.
        AppConfig.getConfig(RuntimeEnvironment.getApplication()).prefs.edit().putBoolean("dark_background", true).apply()
        assertEquals(Color.BLACK, viewerBackground())
    }

    /** Library code that nothing in the program calls yet: its public calls do what their names and comments say. */
    @Test
    fun unplacedLibraryCallsWorkAsTheirNamesSay() {
        val app = RuntimeEnvironment.getApplication()
        // The package carries one signature that matches none of the known ones plus
        // thirdSignature, so a match needs only one of the given signatures to be present.
        val known = PackageInfo().apply { signatures = arrayOf(Signature("00"), AppSignatures.thirdSignature) }
        assertTrue(AppSignatures.matchesAnySignature(known, AppSignatures.firstSignature, AppSignatures.thirdSignature))
        // secondSignature is not among the package's signatures, so the call returns false.
        assertFalse(AppSignatures.matchesAnySignature(known, AppSignatures.secondSignature))

        val deleted = ArrayList<Uri>()
        // The provider's delete reports one row and records the URI, so the assertion below shows
        // that ContentDeleter called delete exactly once with the URI unchanged.
        ShadowContentResolver.registerProviderInternal("nobody", object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) = null
            override fun getType(uri: Uri) = null
            override fun insert(uri: Uri, values: ContentValues?) = null
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
            override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 1.also { deleted.add(uri) }
        }.apply { attachInfo(app, ProviderInfo().apply { authority = "nobody" }) })
        val uri = Uri.parse("content://nobody/files/7")
        ContentDeleter.delete(app.contentResolver, uri)
        assertEquals(listOf(uri), deleted)

        val service = ComponentName(app, "Player")
        // The shadow hands this Binder to any bindService call for that component.
        shadowOf(app).setComponentNameAndServiceForBindService(service, Binder())
        val ran = ArrayList<Runnable>()
        var bound: IBinder? = null
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, binder: IBinder) { bound = binder }
            override fun onServiceDisconnected(name: ComponentName) {}
        }
        // The trailing lambda serves as the executor: it records each Runnable and runs it at
        // once, so ran.size counts the connection callbacks delivered.
        assertTrue(ServiceBinder.bindService(Context.BIND_AUTO_CREATE, app, Intent().setComponent(service), connection) { ran.add(it); it.run() })
        // The shadow posts onServiceConnected to the main looper, and idling delivers it before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, ran.size)
        assertTrue(bound != null)
    }
}
