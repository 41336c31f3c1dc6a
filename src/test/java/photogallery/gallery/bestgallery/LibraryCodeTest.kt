package photogallery.gallery.bestgallery

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import app.filecommands.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity

/** Library code of the first commit joined where the program uses it. */
@RunWith(RobolectricTestRunner::class)
class LibraryCodeTest {
    private fun viewerBackground(): Int {
        val path = Launch.picture("DCIM/a.jpg").path
        val intent = Intent(RuntimeEnvironment.getApplication(), ViewPagerShowAllActivity::class.java)
            .putExtra("path", path).putExtra("skip_authentication", true)
        val viewer = Robolectric.buildActivity(ViewPagerShowAllActivity::class.java, intent).setup().get()
        return (viewer.window.decorView.background as ColorDrawable).color
    }

    @Test
    fun theViewerTakesItsBackgroundFromTheElevationOverlayConfigOfTheTheme() {
        Launch.prepareHost()
        assertEquals(Color.WHITE, viewerBackground())
        AppConfig.getConfig(RuntimeEnvironment.getApplication()).prefs.edit().putBoolean("dark_background", true).apply()
        assertEquals(Color.BLACK, viewerBackground())
    }
}
