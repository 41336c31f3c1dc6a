/*
 * Robolectric tests of the Albums grid in DirectoriesFragment, run over media files written to the
 * test storage. They cover listing and refresh, the type filter, search, pinch zoom, the folder
 * settings, favorites and the recycle bin, folder navigation, protected folders, the folder screen
 * and toolbar dimming. shown measures and lays out the grid before reading it, so its rows match
 * the adapter at that moment. settings commits preferences straight to the app's config. refresh
 * calls the pull-to-refresh listener without a gesture, and pinch builds a two-finger gesture by
 * hand.
 */
package photogallery.gallery.bestgallery

import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.config.PreferencesStore
import app.directories.DirectoriesFragment
import app.filecommands.AppConfig
import app.filecommands.FileOperations
import app.models.FileItem
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import photogallery.gallery.bestgallery.activities.MainActivity2
import photogallery.gallery.bestgallery.activities.MediaActivity
import photogallery.gallery.bestgallery.views.MyRecyclerView

@RunWith(RobolectricTestRunner::class)
class AlbumsTest {
    private lateinit var home: MainActivity2
    /**
     * A getter, so each use reads the fragment that home holds at that moment.
     */
    private val albums: DirectoriesFragment get() = home.directoriesFragment!!
    private val grid get() = albums.findViewCached(R.id.directories_fragment_grid) as MyRecyclerView

    /** Three folders of media and one with a .nomedia file, then the app from its launcher. */
    private fun start() {
        Launch.prepareHost()
        // The dates set the grid order, newest first: Clips (4M), Camera (3M, from a.jpg), Trips
        // (1M).
        Launch.picture("DCIM/Camera/a.jpg", modified = 3_000_000L)
        Launch.picture("DCIM/Camera/b.jpg", modified = 2_000_000L)
        Launch.picture("Pictures/Trips/c.jpg", modified = 1_000_000L)
        Launch.video("Movies/Clips/d.mp4", modified = 4_000_000L)
        Launch.picture("Secret/e.jpg")
        // The .nomedia file marks Secret as hidden, so it is left out until hidden media is shown.
        File(Launch.storage, "Secret/.nomedia").createNewFile()
        home = Launch.startHome()
        waitForAlbums()
    }

    private fun waitForAlbums() = Launch.waitUntil {
        // Ready only once the refresh spinner is off and at least one folder is laid out.
        !(albums.findViewCached(R.id.directories_fragment_refresh_layout) as SwipeRefreshLayout).isRefreshing && shown().isNotEmpty()
    }

    /** The folders the grid shows, as "name count". */
    private fun shown(): List<String> {
        // An exact width of 1080 with an unspecified height lays out every row, so childCount
        // covers the whole list rather than one screen.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        grid.layout(0, 0, grid.measuredWidth, grid.measuredHeight)
        return (0 until grid.childCount).map { grid.getChildAt(it) }.map {
            "${it.findViewById<TextView>(R.id.dir_name).text} ${it.findViewById<TextView>(R.id.dir_count).text}"
        }
    }

    @Test
    fun albumsListTheMediaFoldersAndRefreshFindsNewOnes() {
        start()
        assertEquals(listOf("Clips 1", "Camera 2", "Trips 1"), shown())
        // Child 1 is Camera, by the order just checked.
        Launch.waitUntil { grid.getChildAt(1).findViewById<ImageView>(R.id.dir_thumbnail).drawable != null }
        // Dated 5M, newer than any other file, so New goes to the front.
        Launch.picture("Download/New/f.jpg", modified = 5_000_000L)
        refresh()
        assertEquals(listOf("New 1", "Clips 1", "Camera 2", "Trips 1"), shown())
    }

    @Test
    fun videosFilterLeavesTheVideoFolder() {
        start()
        home.findViewById<View>(R.id.top_toolbar_title_layout).performClick()
        home.filterPopup!!.contentView.findViewById<RadioButton>(R.id.radio_button3_videos).performClick()
        Launch.waitUntil { shown() == listOf("Clips 1") }
        assertEquals("Videos", home.findViewById<TextView>(R.id.top_toolbar_title_text).text.toString())
    }

    @Test
    fun pinchChangesColumnsAndSearchFiltersFolders() {
        start()
        val columns = (grid.layoutManager as GridLayoutManager).spanCount
        // Spreading the fingers takes one column away; pinching them together adds one, as the
        // folder screen test shows.
        pinch(grid, spread = true)
        assertEquals(columns - 1, (grid.layoutManager as GridLayoutManager).spanCount)
        val search = albums.findViewCached(R.id.directories_search) as EditText
        // "tri" matches "Trips", so the search ignores case.
        search.setText("tri")
        Launch.waitUntil { shown() == listOf("Trips 1") }
        search.setText("nothing like this")
        Launch.settle()
        assertEquals(emptyList<String>(), shown())
        assertEquals(View.VISIBLE, albums.findViewCached(R.id.directories_empty_placeholder)!!.visibility)
    }

    @Test
    fun tappingAFolderOpensItsMediaGrid() {
        start()
        grid.getChildAt(1).performClick()
        val folder = Launch.next(home, MediaActivity::class.java)
        val media = folder.findViewById<MyRecyclerView>(R.id.media_grid)
        // The elvis binds tighter than the comparison, so a missing adapter counts as zero items.
        Launch.waitUntil { media.adapter?.itemCount ?: 0 > 0 }
        assertEquals("Camera", folder.findViewById<TextView>(R.id.media_title).text.toString())
        folder.onBackPressedDispatcher.onBackPressed()
        assertTrue(folder.isFinishing)
    }

    @Test
    fun hiddenExcludedAndIncludedFoldersFollowTheSettings() {
        start()
        settings { putBoolean("show_hidden_media", true) }
        refresh()
        // A hidden folder shown this way carries the "(Hidden)" mark in its name.
        assertTrue(shown().contains("Secret (Hidden) 1"))
        // Excluding DCIM removes Camera, while including Secret lists it again without the mark,
        // even though hidden media is off.
        settings { putBoolean("show_hidden_media", false).putStringSet("excluded_folders", setOf("${Launch.storage}/DCIM"))
            .putStringSet("included_folders", setOf("${Launch.storage}/Secret")) }
        refresh()
        assertEquals(listOf("Secret 1", "Clips 1", "Trips 1"), shown())
    }

    @Test
    fun favoritesAndRecycleBinEntriesAndSortingFollowTheSettings() {
        Launch.prepareHost()
        val context = RuntimeEnvironment.getApplication()
        val kept = Launch.picture("Pictures/Trips/c.jpg", modified = 1_000_000L)
        Launch.picture("DCIM/Camera/a.jpg", modified = 3_000_000L)
        AppConfig.updateFavorite(context, kept.path, true)
        // The bin keeps a deleted file at the bin path followed by its full original path, here
        // <storage>/Old/x.jpg.
        val deleted = File(FileOperations.getRecycleBinPath(context) + Launch.storage + "/Old/x.jpg")
        deleted.parentFile!!.mkdirs()
        kept.copyTo(deleted)
        // The row's path is "recycle_bin" followed by the original full path.
        AppConfig.getMediaDao(context).insertAll(arrayListOf(FileItem(null, "x.jpg", "recycle_bin${Launch.storage}/Old/x.jpg",
            "${Launch.storage}/Old", 1L, 1L, 1L, FileItem.TYPE_IMAGE, 0, false, 1L)))
        // Written before the activity starts, so the first load already sorts by name: Camera,
        // Favorites, Recycle bin, Trips.
        settings { putInt("directory_sorting", PreferencesStore.SORT_BY_NAME) }
        home = Launch.startHome()
        waitForAlbums()
        assertEquals(listOf("Camera 1", "Favorites 1", "Recycle bin 1", "Trips 1"), shown())
        // With the bin off, its entry disappears while Favorites stays.
        settings { putBoolean("use_recycle_bin", false) }
        refresh()
        assertEquals(listOf("Camera 1", "Favorites 1", "Trips 1"), shown())
    }

    @Test
    fun folderNavigationGoesIntoParentsAndBackUp() {
        Launch.prepareHost()
        settings { putBoolean("folder_navigation", true) }
        Launch.picture("DCIM/Camera/a.jpg")
        Launch.picture("DCIM/Screens/b.jpg")
        Launch.picture("Pictures/Trips/c.jpg")
        home = Launch.startHome()
        waitForAlbums()
        // With folder navigation, DCIM holds two subfolders and shows as "DCIM 2", while Pictures,
        // with its single Trips folder, shows as Trips itself.
        assertEquals(listOf("DCIM 2", "Trips 1"), shown().sorted())
        grid.getChildAt(shown().indexOf("DCIM 2")).performClick()
        Launch.waitUntil { shown().size == 2 && "Camera 1" in shown() }
        assertEquals(listOf("Camera 1", "Screens 1"), shown().sorted())
        // Opening DCIM replaces the grid's content in place, and no activity is started.
        assertNull(shadowOf(home).nextStartedActivity)
        home.onBackPressedDispatcher.onBackPressed()
        Launch.waitUntil { "DCIM 2" in shown() }
    }

    @Test
    fun protectedFolderOpensTheImportDialogInsteadOfItsGrid() {
        start()
        settings { putString("protected_folder_path", "${Launch.storage}/Pictures/Trips") }
        grid.getChildAt(shown().indexOf("Trips 1")).performClick()
        Launch.settle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The tap shows a dialog and starts nothing, unlike an unprotected folder.
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun folderScreenOptionsPinchCleanUpAndAccessGate() {
        start()
        // A database row for a file that does not exist on storage.
        val gone = FileItem(null, "z.jpg", "${Launch.storage}/DCIM/Camera/z.jpg", "${Launch.storage}/DCIM/Camera", 1L, 1L, 1L, FileItem.TYPE_IMAGE, 0, false, 0L)
        AppConfig.getMediaDao(home).insertAll(arrayListOf(gone))
        grid.getChildAt(1).performClick()
        val folder = Launch.next(home, MediaActivity::class.java)
        val media = folder.findViewById<MyRecyclerView>(R.id.media_grid)
        Launch.waitUntil { media.adapter?.itemCount == 3 }
        // Loading the folder drops that row from the stored media, since its file is gone.
        assertTrue(AppConfig.getStoredMedia(folder).none { it.path == gone.path })
        folder.findViewById<View>(R.id.media_options).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1L)
        Launch.waitUntil { media.adapter?.itemCount == 2 }
        val columns = (media.layoutManager as GridLayoutManager).spanCount
        pinch(media, spread = false)
        assertEquals(columns + 1, (media.layoutManager as GridLayoutManager).spanCount)
        // With the image permission revoked, opening the next folder asks again; the test answers
        // with two denials and the screen finishes.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.READ_MEDIA_IMAGES")
        grid.getChildAt(0).performClick()
        val denied = Launch.next(home, MediaActivity::class.java)
        val request = shadowOf(denied).lastRequestedPermission
        denied.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_DENIED })
        assertTrue(denied.isFinishing)
    }

    @Test
    fun clutteredAppDataFoldersAreExcludedAfterALoad() {
        start()
        // Fifty-one sibling folders, each holding one video, under one cache folder.
        repeat(51) { Launch.video("Android/data/com.app/cache/$it/v.mp4", modified = 1L) }
        refresh()
        refresh()
        Launch.waitUntil { AppConfig.getConfig(home).getExcludedFolders().isNotEmpty() }
        // The common parent is excluded, not each of its subfolders.
        assertEquals(setOf("${Launch.storage}/Android/data/com.app/cache"), AppConfig.getConfig(home).getExcludedFolders())
        refresh()
        assertEquals(listOf("Clips 1", "Camera 2", "Trips 1"), shown())
    }

    @Test
    fun scrollingDownDimsTheMenuBarAndScrollingUpRestoresIt() {
        // One column makes the list tall enough to scroll; settings works before start because it
        // writes to the application's config.
        settings { putInt("column_count", 1) }
        start()
        val scroll = albums.findViewCached(R.id.nested_scroll_view) as NestedScrollView
        val menu = home.findViewById<View>(R.id.fragment_menu)
        scroll.scrollTo(0, 600)
        assertEquals(0.98f, menu.alpha)
        Thread.sleep(120)
        scroll.scrollTo(0, 0)
        assertEquals(1f, menu.alpha)
    }

    private fun refresh() {
        val layout = albums.findViewCached(R.id.directories_fragment_refresh_layout) as SwipeRefreshLayout
        // The private mListener is invoked directly, running the same reload a pull gesture would,
        // without its animation.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(layout, "mListener").onRefresh()
        Launch.waitUntil { !layout.isRefreshing }
        Launch.settle()
    }

    private fun settings(edit: SharedPreferences.Editor.() -> SharedPreferences.Editor) =
        AppConfig.getConfig(RuntimeEnvironment.getApplication()).prefs.edit().edit().commit()

    private fun pinch(view: View, spread: Boolean) {
        // One timestamp for the whole gesture; the events differ only in action and finger
        // positions.
        val t = SystemClock.uptimeMillis()
        val (from, to) = if (spread) 100f to 400f else 400f to 100f
        fun event(action: Int, gap: Float, count: Int): MotionEvent {
            val props = Array(count) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            // The fingers sit either side of x=400 on one row: a gap of 100 puts them at 300 and
            // 500, and a gap of 400 at 0 and 800.
            val coords = Array(count) { MotionEvent.PointerCoords().apply { x = 400f + if (it == 0) -gap else gap; y = 400f; pressure = 1f; size = 1f } }
            return MotionEvent.obtain(t, t, action, count, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        }
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, from, 1))
        // The second finger goes down as pointer index 1, encoded in the action's index bits.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), from, 2))
        // Ten moves step the gap evenly, 30 pixels at a time between 100 and 400.
        for (i in 1..10) view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, 2))
        // The second finger lifts first, then the last one, which ends the gesture.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), to, 2))
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, to, 1))
    }
}
