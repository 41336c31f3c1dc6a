/*
 * Covers the viewer's actions on a DCIM/Camera folder seeded with media whose timestamps are one
 * minute apart. openViewer starts home, switches to the Library tab and taps the first medium, the
 * newest, so most tests begin on c.jpg and step to b.jpg and then a.jpg. The helpers wrap taps,
 * the more menu, dialogs and toasts, and each one settles so that posted work runs before the
 * assertions. WallpaperHost and PrintHost replace the wallpaper and print services and record
 * their calls in companion state, which the assertions then read.
 */
package photogallery.gallery.bestgallery

import adapters.MediaAdapter
import android.app.Activity
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Looper
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.view.TextureView
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.adapters.DirectoryAdapter
import app.models.FileItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowToast
import photogallery.gallery.bestgallery.activities.EditActivity2
import photogallery.gallery.bestgallery.activities.MediaActivity
import photogallery.gallery.bestgallery.activities.SetWallpaperActivity
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity
import photogallery.gallery.bestgallery.views.MyRecyclerView
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ViewerActionsTest {
    /**
     * A getter, so the folder is resolved from Launch.storage each time it is read.
     */
    private val camera get() = File(Launch.storage, "DCIM/Camera")

    /** Starts the app on [names] in DCIM/Camera (the last newest), opens the Library tab and taps the newest. */
    private fun openViewer(vararg names: String = arrayOf("a.jpg", "b.jpg", "c.jpg")): ViewPagerShowAllActivity {
        Launch.prepareHost()
        names.forEachIndexed { i, n ->
            val time = 1_600_000_000_000L + i * 60_000L
            // Names ending in .mp4 are seeded as videos and all other names as pictures.
            if (n.endsWith(".mp4")) Launch.video("DCIM/Camera/$n", time) else Launch.picture("DCIM/Camera/$n", modified = time)
        }
        val home = Launch.startHome()
        home.pager!!.currentItem = 1
        Launch.waitUntil { home.libraryFragment!!.getCachedView(R.id.media_grid) != null }
        return tapFirst(home, home.libraryFragment!!.getCachedView(R.id.media_grid) as MyRecyclerView)
    }

    /** Taps the first medium of [grid] once it shows this test's media (the last test's list shows first). */
    private fun tapFirst(from: Activity, grid: MyRecyclerView): ViewPagerShowAllActivity {
        // Checking that the item's path starts under the storage's parent, and not only that an
        // item exists, makes the wait skip a list left over from another test.
        Launch.waitUntil {
            ((grid.adapter as? MediaAdapter)?.items?.getOrNull(1) as? FileItem)?.path.orEmpty().startsWith(Launch.storage.parent!!) &&
                grid.findViewHolderForAdapterPosition(1) != null
        }
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        return Launch.next(from, ViewPagerShowAllActivity::class.java).also { Launch.settle() }
    }

    private fun Activity.tap(id: Int) { findViewById<View>(id).performClick(); Launch.settle() }

    private fun ViewPagerShowAllActivity.more(item: Int) {
        tap(R.id.bottom_viewpager_more)
        // The more button must be tapped first, because the item is triggered through the popup
        // that this tap creates.
        popupMenu!!.b.performIdentifierAction(item, 0)
        Launch.settle()
    }

    private fun later(ms: Long) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); Launch.settle() }
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun ok(d: AlertDialog) { d.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); Launch.settle() }
    private fun toast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text).text.toString()
    /**
     * Derived from getCurrentPath(), so it always names the page the viewer currently shows.
     */
    private val ViewPagerShowAllActivity.name get() = File(getCurrentPath()).name

    private fun ViewPagerShowAllActivity.delete(remember: Boolean) {
        tap(R.id.bottom_viewpager_delete)
        // Ticking remember makes later deletes skip the dialog, which the first test checks
        // through the identity of the latest dialog.
        if (remember) dialog().findViewById<View>(R.id.delete_remember_checkbox)!!.performClick()
        dialog().findViewById<View>(R.id.confirm_button)!!.performClick()
        Launch.settle()
    }

    @Test
    fun deleteMovesToTheRecycleBinAndRemembers() {
        val v = openViewer()
        v.delete(remember = true)
        // The bin mirrors the original absolute path under filesDir/.trash, so c.jpg from Camera
        // lands at .trash followed by the Camera folder's full path.
        val bin = File(v.filesDir, ".trash" + camera.absolutePath)
        assertTrue(File(bin, "c.jpg").exists())
        assertFalse(File(camera, "c.jpg").exists())
        // After c.jpg is deleted, the viewer moves on to the next newest item, b.jpg.
        assertEquals("b.jpg", v.name)
        val asked = dialog()
        v.tap(R.id.bottom_viewpager_delete)
        // Finding the same dialog instance shows that the second delete raised no new
        // confirmation.
        assertTrue(asked === dialog())
        assertTrue(File(bin, "b.jpg").exists())
        assertEquals("a.jpg", v.name)
    }

    @Test
    fun withoutRecycleBinDeleteRemovesTheFileAndItsEmptyFolder() {
        // commit writes synchronously, so both settings are in place before the app starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
            .putBoolean("use_recycle_bin", false).putBoolean("delete_empty_folders", true).commit()
        val v = openViewer("c.jpg")
        v.delete(remember = false)
        // Camera itself is gone because its only file was deleted with delete_empty_folders on,
        // and with nothing left to show the viewer finishes.
        assertFalse(camera.exists())
        assertFalse(File(v.filesDir, ".trash").exists())
        assertTrue(v.isFinishing)
    }

    @Test
    fun recycleBinRestoresAndDeletesForGood() {
        val v = openViewer()
        v.delete(remember = true)
        // This second delete skips the dialog because remember was ticked, so the bin now holds
        // c.jpg and b.jpg.
        v.tap(R.id.bottom_viewpager_delete)
        val home = Launch.startHome()
        val albums = home.directoriesFragment!!.findViewCached(R.id.directories_fragment_grid) as MyRecyclerView
        Launch.waitUntil { albums.findViewHolderForAdapterPosition(1) != null }
        // The bin album is found by its path value "recycle_bin" among the adapter's directories,
        // not by its position.
        val bin = (albums.adapter as DirectoryAdapter).directories.indexOfFirst { it.path == "recycle_bin" }
        albums.findViewHolderForAdapterPosition(bin)!!.itemView.performClick()
        val media = Launch.next(home, MediaActivity::class.java)
        val binViewer = tapFirst(media, media.findViewById(R.id.media_grid))
        assertEquals(listOf("c.jpg", "b.jpg"), binViewer.mediaItems.map { it.name })
        binViewer.tap(R.id.bottom_viewpager_more)
        // Rename is hidden for items in the bin.
        assertFalse(binViewer.popupMenu!!.b.findItem(R.id.bottom_viewpager_menu_rename).isVisible)
        binViewer.more(R.id.bottom_viewpager_menu_restore_file)
        assertTrue(File(camera, "c.jpg").exists())
        assertEquals("b.jpg", binViewer.name)
        val inBin = File(binViewer.getCurrentPath())
        // A delete inside the bin removes the file for good and restores nothing to Camera, and
        // because it was the last item the viewer finishes.
        binViewer.tap(R.id.bottom_viewpager_delete)
        assertFalse(inBin.exists())
        assertFalse(File(camera, "b.jpg").exists())
        assertTrue(binViewer.isFinishing)
    }

    @Test
    fun shareSendsTheFileToTheChooser() {
        val v = openViewer()
        v.tap(R.id.bottom_viewpager_share)
        // Share starts a chooser whose EXTRA_INTENT carries the actual ACTION_SEND, with a stream
        // URI whose path ends with the file's location in storage.
        val send = shadowOf(v).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/jpeg", send.type)
        assertTrue(send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.path!!.endsWith("DCIM/Camera/c.jpg"))
    }

    @Test
    fun hideMovesTheFileToTheVault() {
        val v = openViewer()
        v.tap(R.id.bottom_viewpager_best_hide)
        // Hiding moves the file into Pictures/.gallery, the folder VaultTest lists as the vault.
        assertTrue(File(Launch.storage, "Pictures/.gallery/c.jpg").exists())
        assertFalse(File(camera, "c.jpg").exists())
        Launch.waitUntil { v.name == "b.jpg" }
    }

    @Test
    fun editTurnsThePictureSavesItBesideAndReloads() {
        val v = openViewer()
        v.tap(R.id.bottom_viewpager_edit)
        val editor = Launch.next(v, EditActivity2::class.java).also { Launch.settle() }
        editor.tap(R.id.editor_crop)
        editor.tap(R.id.editor_rotate)
        editor.tap(R.id.editor_save)
        Launch.waitUntil { editor.isFinishing }
        // Saving writes a new file, c_1.jpg, beside the original instead of overwriting it, and
        // that path is passed on under the "path" extra.
        val saved = File(camera, "c_1.jpg")
        BitmapFactory.decodeFile(saved.path).let { assertTrue(it.height > it.width) }
        assertEquals(saved.path, shadowOf(editor).nextStartedActivity.getStringExtra("path"))
        // The editor's result is delivered to the viewer by hand, because the two activities were
        // built separately, and the viewer then adds the saved path to its items.
        shadowOf(v).receiveResult(editor.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        Launch.waitUntil { v.mediaItems.any { it.path == saved.path } }
    }

    @Test
    fun renameRenamesAndRefusesAnEmptyName() {
        val v = openViewer()
        v.more(R.id.bottom_viewpager_menu_rename)
        val d = dialog()
        val input = d.findViewById<EditText>(R.id.rename_name)!!
        input.setText("")
        ok(d)
        // An empty name shows this toast and keeps the dialog open. The retry with new.jpg renames
        // the file, and the viewer follows the new name.
        assertEquals("The name cannot be empty", toast())
        assertTrue(d.isShowing)
        input.setText("new.jpg")
        ok(d)
        assertTrue(File(camera, "new.jpg").exists())
        assertFalse(File(camera, "c.jpg").exists())
        assertEquals("new.jpg", v.name)
    }

    @Test
    fun copyAndMoveToPickedFolders() {
        File(camera, "Copies").mkdirs()
        File(camera, "Moved").mkdirs()
        val v = openViewer()
        // Each pair joins a menu item to a picker row. The assertions below show that row 0 led to
        // Copies and row 1 to Moved, with the list expected to hold just those two folders.
        for ((item, folder) in listOf(R.id.bottom_viewpager_menu_copy_to to 0, R.id.bottom_viewpager_menu_move_to to 1)) {
            v.more(item)
            val d = dialog()
            val list = d.findViewById<ListView>(R.id.folder_picker_list)!!
            Launch.waitUntil { list.adapter.count == 2 }
            shadowOf(list).performItemClick(folder)
            Launch.settle()
            ok(d)
        }
        // Copy runs first, so the move that follows removes c.jpg from Camera and the viewer steps
        // on to b.jpg.
        Launch.waitUntil { File(camera, "Moved/c.jpg").exists() }
        assertTrue(File(camera, "Copies/c.jpg").exists())
        assertFalse(File(camera, "c.jpg").exists())
        assertEquals("b.jpg", v.name)
    }

    @Test
    @Config(shadows = [PrintHost::class])
    fun openWithAndPrintHandTheFileOn() {
        val v = openViewer()
        v.more(R.id.bottom_viewpager_menu_open_with)
        // Open with also goes through a chooser, here wrapping ACTION_VIEW with the JPEG type.
        val view = shadowOf(v).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("image/jpeg", view.type)
        v.more(R.id.bottom_viewpager_menu_print)
        // PrintHost records the job under the file's name.
        Launch.waitUntil { PrintHost.jobs == listOf("c.jpg") }
    }

    @Test
    fun aVideoHidesThePictureActions() {
        // clip.mp4 is stamped last, so it is the newest and the viewer opens on the video.
        val v = openViewer("a.jpg", "clip.mp4")
        assertEquals(View.GONE, v.findViewById<View>(R.id.bottom_viewpager_edit).visibility)
        v.tap(R.id.bottom_viewpager_more)
        val shown = listOf(R.id.bottom_viewpager_menu_print, R.id.bottom_viewpager_menu_set_as, R.id.bottom_viewpager_menu_restore_file,
            R.id.bottom_viewpager_menu_rename).map { v.popupMenu!!.b.findItem(it).isVisible }
        // For a video, print, set as and restore are hidden, while rename stays visible.
        assertEquals(listOf(false, false, false, true), shown)
    }

    @Test
    @Config(shadows = [WallpaperHost::class])
    fun setAsWallpaperSetsTheHomeScreen() {
        val v = openViewer()
        v.more(R.id.bottom_viewpager_menu_set_as)
        // Row 0 of the set-as list leads to SetWallpaperActivity.
        shadowOf(dialog().listView).performItemClick(0)
        Launch.settle()
        val screen = Launch.next(v, SetWallpaperActivity::class.java).also { Launch.settle() }
        screen.tap(R.id.set_wallpaper_confirm)
        // Only FLAG_SYSTEM, the home screen, received a bitmap, and no other screen flag was set.
        assertEquals(listOf(WallpaperManager.FLAG_SYSTEM), WallpaperHost.set.keys.toList())
        // The screen's result is handed back by hand, and the viewer then shows the success toast.
        shadowOf(v).receiveResult(screen.intent, shadowOf(screen).resultCode, null)
        assertEquals("Wallpaper set successfully", toast())
    }

    /** Sets the slideshow dialog to 1 s and [animation], looping when [loop], and starts it. */
    private fun startSlideshow(animation: Int, loop: Boolean) {
        val d = dialog()
        // Setting the interval to "1" gives steps one second apart, which later(1000) in the first
        // slideshow test advances through.
        d.findViewById<EditText>(R.id.slideshow_interval)!!.setText("1")
        d.findViewById<View>(animation)!!.performClick()
        if (loop) d.findViewById<View>(R.id.slideshow_loop)!!.performClick()
        ok(d)
    }

    @Test
    fun slideshowStepsEachSecondAndEnds() {
        val v = openViewer()
        v.more(R.id.bottom_viewpager_menu_slideshow)
        startSlideshow(R.id.slideshow_animation_none, loop = false)
        // Each later(1000) advances the main looper by one interval, moving c.jpg to b.jpg and
        // then to a.jpg. A third step finds nothing more, so the non-looping show ends.
        val shown = (1..2).map { later(1000); v.name }
        assertEquals(listOf("b.jpg", "a.jpg"), shown)
        later(1000)
        assertFalse(v.slideshowRunning)
        assertEquals("The slideshow ended", toast())
    }

    @Test
    fun slideshowSlidesLoopsAndStopsWhenTheBarsShow() {
        val v = openViewer()
        v.more(R.id.bottom_viewpager_menu_slideshow)
        startSlideshow(R.id.slideshow_animation_slide, loop = true)
        // Each 1600 ms advance yields one step, and looping wraps from a.jpg back to c.jpg.
        assertEquals(listOf("b.jpg", "a.jpg", "c.jpg"), (1..3).map { later(1600); v.name })
        // the system reports the bars hidden; a tap on the picture shows them
        v.window.decorView.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_FULLSCREEN)
        v.getCurrentPhotoFragment()!!.view!!.findViewById<View>(R.id.gestures_view).performClick()
        assertFalse(v.slideshowRunning)
        // Once stopped, a further 1600 ms leaves the viewer on c.jpg.
        later(1600)
        assertEquals("c.jpg", v.name)
    }

    @Test
    fun slideshowOnEnterFadesPlaysVideosAndStopsOnPause() {
        Launch.prepareHost()
        // The screen is launched directly on c.jpg with slideshow_start_on_enter. By time, c.jpg
        // is newest, then d.mp4, then e.jpg.
        val c = Launch.picture("DCIM/Camera/c.jpg", modified = 1_600_000_060_000L)
        val clip = Launch.video("DCIM/Camera/d.mp4", 1_600_000_000_000L)
        Launch.picture("DCIM/Camera/e.jpg", modified = 1_500_000_000_000L)
        val intent = Intent(RuntimeEnvironment.getApplication(), ViewPagerShowAllActivity::class.java)
            .putExtra("path", c.path).putExtra("slideshow_start_on_enter", true)
        val screen = Robolectric.buildActivity(ViewPagerShowAllActivity::class.java, intent).setup()
        val v = screen.get()
        Launch.settle()
        startSlideshow(R.id.slideshow_animation_fade, loop = false)
        // After 2600 ms, the show has reached the video d.mp4.
        later(2600)
        assertEquals("d.mp4", v.name)
        // the host: the player knows the clip (1 s) and the page's surface becomes available
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(v, Uri.fromFile(clip)), ShadowMediaPlayer.MediaInfo(1000, 0))
        v.getCurrentFragment()!!.view!!.findViewById<TextureView>(R.id.video_surface).surfaceTextureListener!!
            .onSurfaceTextureAvailable(SurfaceTexture(0), 100, 100)
        later(2600)
        assertEquals("e.jpg", v.name)
        assertTrue(v.slideshowRunning)
        // Pausing the activity stops the slideshow.
        screen.pause()
        assertFalse(v.slideshowRunning)
    }
}

/** The wallpaper service (Robolectric's shadow needs a class SDK 35 lacks): keeps what is set, by screen flag. */
@Implements(WallpaperManager::class)
class WallpaperHost {
    @Implementation
    fun setBitmap(bitmap: Bitmap, crop: Rect?, allowBackup: Boolean, which: Int): Int { set[which] = bitmap; return 1 }

    /**
     * Held in the companion, so the map is shared by every test in the JVM and read directly by
     * the assertions.
     */
    companion object { val set = HashMap<Int, Bitmap>() }
}

/** The system's print spooler: keeps the names of the jobs sent to it. */
@Implements(PrintManager::class)
class PrintHost {
    @Implementation
    fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? { jobs.add(name); return null }

    /**
     * Companion state shared across tests, like WallpaperHost.set, which the print test polls.
     */
    companion object { val jobs = ArrayList<String>() }
}
