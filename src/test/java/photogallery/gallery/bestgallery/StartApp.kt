/*
 * Drives the app from its permission screen to the last screen in its launch chain, then prints
 * that screen's visible texts and saves a PNG of it. After seeding the emulated storage through
 * Launch, it builds each activity from the intent its predecessor started, so the loop ends only
 * when a screen starts nothing. Settling afterwards lets posted work run before the view tree is
 * walked and drawn into a bitmap.
 */
package photogallery.gallery.bestgallery

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import photogallery.gallery.bestgallery.activities.PermissionRequiredActivity
import java.io.File

/**
 * The start command (README): runs the launcher with both media permissions granted and a few sample
 * pictures in two folders of the emulated storage, follows it to the home screen, prints the texts
 * on the screen and writes target/start-screenshot.png. Run with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        Launch.prepareHost()
        Launch.picture("DCIM/Camera/IMG_0001.jpg", Color.RED)
        Launch.picture("DCIM/Camera/IMG_0002.jpg", Color.GREEN)
        Launch.picture("Pictures/Holidays/beach.jpg", Color.BLUE)

        var activity: Activity = Robolectric.buildActivity(PermissionRequiredActivity::class.java).setup().get()
        // Each pass follows the intent the current activity started and builds that activity, for
        // example the permission screen leading to home, since no running system starts them here.
        while (true) {
            val next = shadowOf(activity).nextStartedActivity ?: break
            // The started intent names its target only by component class name, so the class is
            // loaded by that name and narrowed to Activity before it is built.
            val screen = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(screen, next).setup().get()
        }
        Launch.settle(20)

        val root = activity.window.decorView
        println("Screen: ${activity.javaClass.simpleName}")
        printTexts(root)
        // Width and height are clamped to at least 1 because createBitmap rejects a zero size,
        // which a decor view that was never laid out reports.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start-screenshot.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${png.absolutePath}")
    }

    private fun printTexts(view: View) {
        // A hidden view ends the walk for its whole subtree, so only text a user could see is
        // printed, and blank texts are dropped as well.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
