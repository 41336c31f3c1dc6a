/*
 * Drives the full-screen viewer end to end under Robolectric. Each test builds one folder of six
 * files, each a whole day older than the one before, and opens the viewer from the home screen,
 * from the folder screen or straight from an intent. It then checks paging, toolbar contents, bar
 * hiding, turning and saving, external playback, intent handling, password protection and screen
 * orientation. The helpers are called in order: folder() first, so the files exist before any
 * screen lists them, then one of the open functions, then swipe or menu. Each of these lets queued
 * work finish through Launch.settle before the assertions read the views.
 */
package photogallery.gallery.bestgallery

import android.app.Activity
import android.content.ContentUris
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import android.graphics.SurfaceTexture
import android.graphics.drawable.PictureDrawable
import android.provider.MediaStore
import android.text.format.DateFormat
import android.view.TextureView
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import app.directories.VideoFragment
import app.directories.VideoFragment2
import app.dialogs.SecurityDialog
import app.filecommands.AppConfig
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import photogallery.gallery.bestgallery.activities.MediaActivity
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Launch.Scanner::class])
class ViewerBrowseTest {
    /**
     * Milliseconds in one day (24 × 60 × 60 × 1000), used to space the files' modification times a
     * whole day apart.
     */
    private val day = 86_400_000L
    /**
     * Read once per test instance, so every file's time is an exact number of days before the same
     * instant, and their order does not depend on how long folder() takes.
     */
    private val now = System.currentTimeMillis()
    /**
     * A getter, so each use asks Robolectric for the application of the running test rather than
     * keeping one from construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** One folder, newest first: three pictures (the third turned by EXIF), a GIF, a video and an SVG. */
    private fun folder(): List<File> {
        Launch.prepareHost()
        // it runs from 1 to 3, so p1 is one day old, p2 two and p3 three, which gives the
        // newest-first order p1, p2, p3.
        val pictures = (1..3).map { Launch.picture("DCIM/Trip/p$it.jpg", modified = now - it * day) }
        // Orientation tag 6 is the EXIF value for a picture that must be turned 90° clockwise to
        // show upright; the later tests rely on p3 carrying it.
        ExifInterface(pictures[2].path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "6"); saveAttributes() }
        // Saving the tag rewrites the file and so moves its modification time to the present,
        // which would make p3 the newest item; resetting it keeps p3 in third place.
        pictures[2].setLastModified(now - 3 * day)
        val gif = File(Launch.storage, "DCIM/Trip/anim.gif").apply {
            writeBytes(byteArrayOf(71, 73, 70, 56, 57, 97, 1, 0, 1, 0, -128, 0, 0, -1, -1, -1, 0, 0, 0, 44, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 68, 1, 0, 59))
            setLastModified(now - 4 * day)
        }
        val svg = File(Launch.storage, "DCIM/Trip/shape.svg").apply {
            writeText("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"8\" height=\"8\"><rect width=\"8\" height=\"8\"/></svg>")
            setLastModified(now - 6 * day)
        }
        // Listed in the viewer's order by age: index 3 is the GIF (four days), 4 the video (five)
        // and 5 the SVG (six), matching the indices the tests use for currentItem and files[].
        return pictures + gif + Launch.video("DCIM/Trip/clip.mp4", modified = now - 5 * day) + svg
    }

    /**
     * Skips TextView children so that an index counts only item cells, even if the grid lays text
     * rows among them; index 1 is then p2.
     */
    private fun cells(grid: RecyclerView) = (0 until grid.childCount).map { grid.getChildAt(it) }.filter { it !is TextView }

    /** Home -> Library -> a tap on the second item (p2). */
    private fun openSecondFromLibrary(): ViewPagerShowAllActivity {
        val home = Launch.startHome()
        // The !! makes the test fail at once if tab 1 or the library fragment is missing.
        home.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        val library = home.libraryFragment!!
        // The safe cast yields null while the layout view is not yet cached, and null == false is
        // false, so the wait goes on until the view exists and its refresh has stopped.
        Launch.waitUntil { (library.getCachedView(R.id.media_refresh_layout) as? SwipeRefreshLayout)?.isRefreshing == false }
        // The grid is newest first, so cell 1 is p2.
        cells(library.getCachedView(R.id.media_grid) as RecyclerView)[1].performClick()
        return Launch.next(home, ViewPagerShowAllActivity::class.java).also { Launch.settle() }
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so the intent is
     * handled before settle runs the queued work.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(ViewPagerShowAllActivity::class.java, intent).setup().get().also { Launch.settle() }
    private fun viewIntent() = Intent(app, ViewPagerShowAllActivity::class.java)
    private fun open(file: File) = open(viewIntent().putExtra("path", file.path))
    private val ViewPagerShowAllActivity.pager get() = findViewById<ViewPager>(R.id.view_pager)
    /**
     * Throws if no page fragment is current, so a test fails at this read rather than later.
     */
    private val ViewPagerShowAllActivity.page get() = getCurrentFragment()!!.requireView()
    private val ViewPagerShowAllActivity.toolbar get() = findViewById<MaterialToolbar>(R.id.medium_viewer_toolbar)
    private fun ViewPagerShowAllActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Reads the text of the app's own toast layout; null means either no toast has been shown in
     * this test yet or the latest one has no such text view.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()

    /** A swipe to the next page as a finger does it. */
    private fun ViewPagerShowAllActivity.swipe() {
        pager.beginFakeDrag()
        // A negative dx moves the content left, toward the next page; 0.6 of the width is past the
        // halfway mark, so the pager settles forward rather than springing back.
        pager.fakeDragBy(-pager.width * 0.6f)
        pager.endFakeDrag()
        // the frames that let the page settle
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        repeat(2) { pager.computeScroll() }
        Launch.settle()
    }

    private fun ViewPagerShowAllActivity.menu(id: Int) {
        // performIdentifierAction runs the item's action as a tap would, even when the item sits
        // in the overflow and is not on screen.
        toolbar.menu.performIdentifierAction(id, 0)
        Launch.settle()
    }

    /**
     * inJustDecodeBounds reads only the header, filling outWidth and outHeight without building a
     * bitmap; BitmapFactory does not apply the EXIF orientation, so this is the stored pixel size.
     */
    private fun size(file: File) = BitmapFactory.Options().apply { inJustDecodeBounds = true; BitmapFactory.decodeFile(file.path, this) }.let { "${it.outWidth}x${it.outHeight}" }

    @Test
    fun tappingAnItemOfAFolderOpensTheViewerOnIt() {
        val files = folder()
        val home = Launch.startHome()
        val albums = home.directoriesFragment!!.findViewCached(R.id.directories_fragment_grid) as RecyclerView
        // Waits for the scan to finish and for exactly one album, the Trip folder, to be laid out
        // before tapping it.
        Launch.waitUntil { !(home.directoriesFragment!!.findViewCached(R.id.directories_fragment_refresh_layout) as SwipeRefreshLayout).isRefreshing && albums.childCount == 1 }
        albums.getChildAt(0).performClick()
        val media = Launch.next(home, MediaActivity::class.java).findViewById<RecyclerView>(R.id.media_grid)
        Launch.waitUntil { cells(media).size >= 2 }
        // The second cell is p2, so the viewer must open on index 1 with all six files paged, the
        // GIF, video and SVG included.
        cells(media)[1].performClick()
        val viewer = Launch.next(media.context as Activity, ViewPagerShowAllActivity::class.java).also { Launch.settle() }
        assertEquals(6, viewer.pager.adapter!!.count)
        assertEquals(1, viewer.pager.currentItem)
        assertEquals(files[1].path, viewer.getCurrentPath())
    }

    @Test
    fun swipingShowsTheNextItemsEachInItsPageAndTheVideoPlays() {
        folder()
        val viewer = openSecondFromLibrary()
        // Moves from p2 to p3, the EXIF-turned picture, which is expected on the subsampling view.
        viewer.swipe()
        assertEquals("p3.jpg", File(viewer.getCurrentPath()).name)
        assertTrue((viewer.getCurrentFragment() as VideoFragment2).isSubsamplingVisible)
        viewer.swipe()
        assertEquals(View.VISIBLE, viewer.page.findViewById<View>(R.id.gif_view_frame).visibility)
        assertTrue(viewer.page.findViewById<ImageView>(R.id.gif_view).drawable is GifDrawable)
        // The third swipe lands on index 4, the video, whose page is a VideoFragment.
        viewer.swipe()
        val video = viewer.getCurrentFragment() as VideoFragment
        // the device decodes the video and hands the page its surface
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        viewer.page.findViewById<TextureView>(R.id.video_surface).surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 100, 100)
        viewer.page.findViewById<View>(R.id.video_play_outline).performClick()
        Launch.settle()
        assertTrue(video.checkNotify)
        assertEquals(View.GONE, viewer.page.findViewById<View>(R.id.video_play_outline).visibility)
        viewer.swipe()
        assertTrue(viewer.page.findViewById<ImageView>(R.id.gestures_view).drawable is PictureDrawable)
    }

    @Test
    fun toolbarShowsTheDateOfTheItemFollowsThePageAndBackCloses() {
        val files = folder()
        val viewer = openSecondFromLibrary()
        // Formats with the device's date pattern, so the check holds in any locale.
        val date = { file: File -> DateFormat.getDateFormat(app).format(Date(file.lastModified())) }
        assertEquals(date(files[1]), viewer.text(R.id.medium_viewer_toolbar_title))
        assertEquals(DateFormat.getTimeFormat(app).format(Date(files[1].lastModified())), viewer.text(R.id.medium_viewer_toolbar_subtitle))
        viewer.swipe()
        assertEquals(date(files[2]), viewer.text(R.id.medium_viewer_toolbar_title))
        val add = viewer.toolbar.menu.findItem(R.id.top_viewpager_menu_add_to_favorites)
        val remove = viewer.toolbar.menu.findItem(R.id.top_viewpager_menu_remove_from_favorites)
        // Before the tap p3 is not a favourite, so only the add item shows; afterwards the two
        // swap, and the stored favourites hold exactly p3's path.
        assertTrue(add.isVisible && !remove.isVisible)
        viewer.menu(R.id.top_viewpager_menu_add_to_favorites)
        assertTrue(!add.isVisible && remove.isVisible)
        assertEquals(listOf(files[2].path), AppConfig.getFavoritePaths(viewer).toList())
        viewer.menu(R.id.top_viewpager_menu_properties)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Index 4 is the video, for which the turn item must be hidden.
        viewer.pager.currentItem = 4
        Launch.settle()
        assertFalse(viewer.toolbar.menu.findItem(R.id.top_viewpager_menu_rotate_right).isVisible)
        (0 until viewer.toolbar.childCount).map { viewer.toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertTrue(viewer.isFinishing)
    }

    @Test
    fun aTapHidesTheBarsAndAnotherShowsThem() {
        folder()
        val viewer = openSecondFromLibrary()
        val bars = viewer.findViewById<View>(R.id.bottom_actions)
        viewer.page.findViewById<View>(R.id.gestures_view).performClick()
        Launch.settle()
        assertTrue(viewer.barsHidden)
        assertEquals(0f, bars.alpha)
        // Masking with the fullscreen bit keeps only that flag, so the check does not depend on
        // the other system UI flags.
        assertTrue(viewer.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN != 0)
        viewer.page.findViewById<View>(R.id.gestures_view).performClick()
        Launch.settle()
        assertFalse(viewer.barsHidden)
        assertEquals(1f, bars.alpha)
        assertEquals(0, viewer.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    @Test
    fun aTurnedPictureIsSavedUnderTheGivenName() {
        folder()
        val viewer = openSecondFromLibrary()
        // Gives p2 a quarter turn to the right; bottom_save_rotated_ok then opens the dialog that
        // asks for a file name.
        viewer.menu(R.id.top_viewpager_menu_rotate_right)
        viewer.findViewById<View>(R.id.bottom_save_rotated_ok).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.rename_name)!!.setText("p2_turned.jpg")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The new name puts the saved copy next to p2 in the same folder.
        val saved = File(Launch.storage, "DCIM/Trip/p2_turned.jpg")
        // Saving finishes later, so the test waits for its toast before reading the file.
        Launch.waitUntil { toast() == "File saved" }
        // size() reads stored pixels without EXIF, so 48x64 is the picture after a quarter turn,
        // with the turn applied to the pixels themselves.
        assertEquals("48x64", size(saved))
        // After saving, the page's pending turn is back to 0.
        assertEquals(0, viewer.getCurrentPhotoFragment()!!.rotationDegrees)
    }

    @Test
    fun aVideoThePlayerCannotPlayOpensInAnotherAppAndComesBackToThePreviousItem() {
        val files = folder()
        val viewer = openSecondFromLibrary()
        // Index 4 is the video.
        viewer.pager.currentItem = 4
        Launch.settle()
        // no decoder for the video here: the page hands it to another app
        viewer.page.findViewById<TextureView>(R.id.video_surface).surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 100, 100)
        var started: Intent? = null
        // nextStartedActivityForResult removes what it returns, so the loop keeps the last intent
        // read in started and stops at the first ACTION_VIEW launch.
        Launch.waitUntil { started = shadowOf(viewer).nextStartedActivityForResult?.intent; started?.action == Intent.ACTION_VIEW }
        // The video path travels in real_file_path_2, the same extra the viewer reads in the
        // intent test below.
        assertEquals(files[4].path, started!!.getStringExtra("real_file_path_2"))
        // Returning OK with go_to_prev_item moves the viewer one page back, from the video at
        // index 4 to the GIF at 3.
        shadowOf(viewer).receiveResult(started, Activity.RESULT_OK, Intent().putExtra("go_to_prev_item", true))
        assertEquals(files[3].path, viewer.getCurrentPath())
    }

    @Test
    fun openingByIntentResolvesTheUriOrClosesWithoutAFile() {
        val files = folder()
        // Finds p3's MediaStore id by its _data path; use closes the cursor, and moveToFirst must
        // succeed or getLong fails.
        val id = app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf("_id"), "_data = ?", arrayOf(files[2].path), null)!!
            .use { it.moveToFirst(); it.getLong(0) }
        val byUri = open(Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), app, ViewPagerShowAllActivity::class.java))
        assertEquals(files[2].path, byUri.getCurrentPath())
        // Both extras are given, and real_file_path_2 wins over path, so p1's path is ignored and
        // the GIF opens.
        val realPath = open(viewIntent().putExtra("path", files[0].path).putExtra("real_file_path_2", files[3].path))
        assertEquals(files[3].path, realPath.getCurrentPath())
        // A path with no file behind it closes the viewer without any toast.
        assertTrue(open(File(Launch.storage, "DCIM/Trip/gone.jpg")).isFinishing)
        assertNull(toast())
        // An intent with neither a path nor data closes the viewer with the generic error toast.
        assertTrue(open(viewIntent()).isFinishing)
        assertEquals("An unknown error occurred", toast())
        // a uri whose provider has no data column closes the same way
        assertTrue(open(Intent(Intent.ACTION_VIEW, FileProvider.getUriForFile(app, "photogallery.gallery.bestgallery.provider", files[1]), app, ViewPagerShowAllActivity::class.java)).isFinishing)
    }

    @Test
    fun aProtectedFolderAsksForThePasswordFirst() {
        val files = folder()
        // Marks the Trip folder, the parent of p1, as protected by the password 1234; commit
        // writes synchronously, so the viewer sees the settings when it starts.
        AppConfig.getConfig(app).prefs.edit().putString("protected_folder_path", files[0].parent).putBoolean("app_password_protection", true)
            .putString("app_password_hash", SecurityDialog.hash("1234")).putInt("app_protection_type", SecurityDialog.PROTECTION_PASSWORD).commit()
        val viewer = open(files[0])
        // No adapter means no page is built until the password is given.
        assertNull(viewer.pager.adapter)
        fun enter(password: String) = (ShadowDialog.getLatestDialog() as AlertDialog).run {
            findViewById<EditText>(R.id.security_password)!!.setText(password)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            Launch.settle()
        }
        // A wrong password leaves the pager without an adapter.
        enter("1111")
        assertNull(viewer.pager.adapter)
        enter("1234")
        assertEquals(files[0].path, viewer.getCurrentPath())
        // A second viewer on the same folder is opened, and cancelling its prompt must close it.
        val refused = open(files[1])
        ShadowDialog.getLatestDialog().cancel()
        Launch.settle()
        assertTrue(refused.isFinishing)
    }

    @Test
    fun settingsHideTheBarsOnOpenAndTurnTheScreenByExif() {
        val files = folder()
        // hide_system_ui asks for the bars to be hidden on open; screen_rotation 2 sets the
        // orientation from each picture's shape after EXIF.
        AppConfig.getConfig(app).prefs.edit().putBoolean("hide_system_ui", true).putInt("screen_rotation", 2).commit()
        val turned = open(files[2])
        assertFalse(turned.barsHidden)
        // The hide is delayed: at open the bars still show, and after 500 ms of main-looper time
        // they are gone.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        Launch.settle()
        assertTrue(turned.barsHidden)
        // p3's EXIF quarter turn makes it taller than wide, so the screen turns to portrait; p1
        // has no tag and gives landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, turned.requestedOrientation)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, open(files[0]).requestedOrientation)
    }

    @Test
    fun undoTakesTheTurnBackAndSavingKeepsTheExifTurn() {
        val files = folder()
        // p3 already carries EXIF orientation 6.
        val viewer = open(files[2])
        val photo = viewer.getCurrentPhotoFragment()!!
        viewer.menu(R.id.top_viewpager_menu_rotate_right)
        // bottom_save_rotated_center undoes the pending turn, bringing rotationDegrees back to 0.
        viewer.findViewById<View>(R.id.bottom_save_rotated_center).performClick()
        assertEquals(0, photo.rotationDegrees)
        viewer.menu(R.id.top_viewpager_menu_rotate_right)
        viewer.findViewById<View>(R.id.bottom_save_rotated_ok).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Launch.waitUntil { toast() == "File saved" }
        // EXIF 90 + the user's 90: upside down, so as wide as the stored pixels
        assertEquals("64x48", size(files[2]))
    }
}
