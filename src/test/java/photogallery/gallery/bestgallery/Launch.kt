/*
 * Sets up a Robolectric host that looks like a device and drives the app through its screens.
 * prepareHost must run first in each test: it points the public and external directories at the
 * shadow storage, registers the media store provider and clears the gallery's cached list; picture
 * and video then write files there. startHome and next build activities from the intents the
 * previous screen started and keep their controllers in screens, so comeBack can replay the
 * lifecycle. settle and waitUntil pump the main looper so that background results arrive before
 * assertions read them.
 */
package photogallery.gallery.bestgallery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaScannerConnection
import android.os.Environment
import android.os.Looper
import app.directories.GalleryFragment
import host.MediaStoreProvider
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowEnvironment
import photogallery.gallery.bestgallery.activities.MainActivity2
import photogallery.gallery.bestgallery.activities.PermissionRequiredActivity
import java.io.File

/** The host as on a device (one storage with its public folders, the media store, the permissions) and the app's start. */
object Launch {
    /**
     * A getter, so each call asks Environment again and gets the storage of the current test run.
     */
    val storage: File get() = Environment.getExternalStorageDirectory()

    fun prepareHost(grant: Boolean = true) {
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath())
        ShadowEnvironment.addExternalDir(storage.absolutePath)
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        GalleryFragment.cachedMedia = ArrayList() // a new process starts without the last run's list
        // Only the two read-media permissions are granted; with grant false they stay as the host
        // had them.
        if (grant) shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
    }

    /** A small JPEG at [path] under the storage, last modified at [modified] when given. */
    fun picture(path: String, colour: Int = Color.GRAY, modified: Long? = null): File {
        // The path is resolved under storage, so the file always has a parent; mkdirs creates the
        // whole chain, such as DCIM/Camera.
        val file = File(storage, path).apply { parentFile!!.mkdirs() }
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // modified is in epoch milliseconds, as setLastModified takes it; with null the file keeps
        // the time it was written.
        modified?.let { file.setLastModified(it) }
        return file
    }

    /**
     * The video is 64 zero bytes, not a playable stream; tests that need playback register media
     * info for its URI with ShadowMediaPlayer.
     */
    fun video(path: String, modified: Long? = null): File =
        File(storage, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(64)); modified?.let { setLastModified(it) } }

    /** Starts the launcher and follows it to the home screen. */
    fun startHome(): MainActivity2 {
        // screens lives on the object and outlasts a test, so it is emptied here and comeBack only
        // finds screens from this start.
        screens.clear()
        // With the permissions granted, the entry screen starts MainActivity2, which next() then
        // checks and builds.
        val start = Robolectric.buildActivity(PermissionRequiredActivity::class.java).setup().get()
        return next(start, MainActivity2::class.java).also { settle() }
    }

    /** The screen that [from] started, created and resumed. */
    fun <A : Activity> next(from: Activity, screen: Class<A>): A {
        // Taking the intent removes it from the shadow's queue, so a second call on the same
        // activity sees the next started screen or fails.
        val intent: Intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("no screen started")
        // The started class name is the assertion message, so a failure shows which screen came
        // instead.
        assertTrue(intent.component!!.className, intent.component!!.className == screen.name)
        // setup() drives create, start, resume and visible; the controller is stored so comeBack
        // can move the same instance through the lifecycle later.
        return Robolectric.buildActivity(screen, intent).setup().also { screens[it.get()] = it }.get()
    }

    private val screens = HashMap<Activity, ActivityController<*>>()

    /** Shows [screen] (one that next() opened) again after another screen covered it, as when the user comes back to it. */
    fun comeBack(screen: Activity) = screens.getValue(screen).pause().stop().restart().resume().also { settle() }

    /** Lets background work finish and its results reach the main thread. */
    fun settle(times: Int = 15) = repeat(times) {
        // The first idle runs what is queued, the 20 ms sleep gives real background threads time
        // to post, and the second idle delivers what they posted; the default 15 rounds take at
        // least 300 ms.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Settles until [condition] holds (fails after a few seconds). */
    fun waitUntil(condition: () -> Boolean) {
        // 150 rounds of at least 20 ms each give about three seconds before the last check.
        repeat(150) {
            if (condition()) return
            settle(1)
        }
        // Checking once more after the loop turns a timeout into a failed assertion instead of a
        // silent return.
        assertTrue("condition not reached", condition())
    }

    /** The media scanner as on a device: it reports each path back once scanned (Robolectric's only records them). Use with @Config(shadows = [Launch.Scanner::class]). */
    @Implements(MediaScannerConnection::class)
    class Scanner {
        companion object {
            @JvmStatic @Implementation
            fun scanFile(context: Context, paths: Array<String>?, mimeTypes: Array<String>?, callback: MediaScannerConnection.OnScanCompletedListener?) {
                // Calls back at once with a null Uri for each path; a null path array calls
                // nothing.
                paths?.forEach { callback?.onScanCompleted(it, null) }
            }
        }
    }
}
