/*
 * Drives the Library tab of the home screen against a fixed set of files and checks what its grid
 * shows. media() lays out six visible media over five days plus a hidden folder, and library()
 * switches tabs and waits until the refresh has ended and the grid holds the expected number of
 * rows. cells, texts and columns read only the laid-out children, and the tall screen qualifier
 * lets the tests compare childCount with the full row count. The pinch and selection helpers
 * dispatch real touches and clicks, while the last test calls MediaScanner directly, without an
 * activity.
 */
package photogallery.gallery.bestgallery

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import adapters.MediaPagerAdapter
import app.config.PreferencesStore
import app.filecommands.AppConfig
import app.filecommands.FileOperations
import app.helpers.MediaScanner
import app.models.MediaItem
import app.models.SectionHeader
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import photogallery.gallery.bestgallery.activities.MainActivity2
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity
import photogallery.gallery.bestgallery.views.MyRecyclerView
import java.io.File

/** The Library page: every medium under its headers, refresh, pinch for columns, a tap opens the viewer, a long press selects for the selection bar. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class LibraryTest {
    /**
     * One day in milliseconds, used to spread modification times so that the pictures fall on
     * different dates.
     */
    private val day = 24 * 3600 * 1000L
    /**
     * Read once per test instance, so all files of one test share the same base time.
     */
    private val now = System.currentTimeMillis()

    // five pictures on five days and a video in two folders; a hidden folder's picture stays out
    private fun media() {
        Launch.prepareHost()
        Launch.picture("DCIM/Camera/a.jpg", modified = now)
        Launch.picture("DCIM/Camera/b.jpg", modified = now - day)
        // The clip is one minute older than b.jpg, so it sorts right after b under the same day's
        // header.
        Launch.video("DCIM/Camera/clip.mp4", modified = now - day - 60000)
        // i runs over 2..4, picking c, d and e and putting them two, three and four days back; i =
        // 3, for example, gives d.jpg at now - 3 days.
        for (i in 2..4) Launch.picture("Pictures/Trip/${"cde"[i - 2]}.jpg", modified = now - i * day)
        // Without a modified time this picture keeps the time of writing; the .nomedia file below
        // keeps its folder out of the Library.
        Launch.picture("Secret/x.jpg")
        File(Launch.storage, "Secret/.nomedia").createNewFile()
    }

    private fun tab(home: MainActivity2, page: Int) {
        // Clicking the tab's view selects it the way a user tap would; index 1 is the Library page
        // and 2 the Search page.
        home.findViewById<TabLayout>(R.id.tabs).getTabAt(page)!!.view.performClick()
        Launch.settle()
    }

    // the Library page, once it shows count rows read from the storage
    private fun library(home: MainActivity2, count: Int): MyRecyclerView {
        tab(home, 1)
        // The fragment's view exists only once the pager has created the page, so waiting here
        // keeps requireView from throwing.
        Launch.waitUntil { home.libraryFragment!!.view != null }
        val view = home.libraryFragment!!.requireView()
        val grid = view.findViewById<MyRecyclerView>(R.id.media_grid)
        // Both conditions are needed, because a partial list could match count while a refresh is
        // still running.
        Launch.waitUntil { !view.findViewById<SwipeRefreshLayout>(R.id.media_refresh_layout).isRefreshing && grid.childCount == count }
        return grid
    }

    private fun cells(grid: MyRecyclerView) = (0 until grid.childCount).map { grid.getChildAt(it) }

    // what the grid shows: "#" for a header, the file name, or "-" while names are hidden
    private fun texts(grid: MyRecyclerView) = cells(grid).map {
        // Headers are bare TextViews and media cells are layouts holding a medium_name view, so
        // the type check tells them apart.
        if (it is TextView) "#" else it.findViewById<TextView>(R.id.medium_name).run { if (visibility == View.VISIBLE) text else "-" }
    }

    private fun columns(grid: MyRecyclerView) = (grid.layoutManager as GridLayoutManager).spanCount

    // two fingers on the grid, from one distance apart to another
    private fun pinch(grid: View, from: Float, to: Float) {
        val t = SystemClock.uptimeMillis()
        // Both pointers sit at y = 300, one on each side of x = 180 and span apart; a span of 200
        // puts them at 80 and 280.
        fun event(action: Int, span: Float, pointers: Int) = MotionEvent.obtain(t, t, action, pointers,
            Array(pointers) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } },
            Array(pointers) { MotionEvent.PointerCoords().apply { x = 180f + (if (it == 0) -span else span) / 2; y = 300f } },
            0, 0, 1f, 1f, 0, 0, 0, 0)
        // Puts pointer index 1 into the action, so POINTER_DOWN and POINTER_UP apply to the second
        // finger.
        val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        grid.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, from, 1))
        grid.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or second, from, 2))
        // Five moves step from the first span to the last, 40 px each for 200 to 400, so the scale
        // detector sees a steady change.
        for (i in 1..5) grid.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, from + (to - from) * i / 5, 2))
        grid.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP or second, to, 2))
        grid.dispatchTouchEvent(event(MotionEvent.ACTION_UP, to, 1))
        Launch.settle()
    }

    @Test
    fun showsAllMediaUnderDateHeadersAndNamesByTheSetting() {
        media()
        val home = Launch.startHome()
        // Eleven rows: five date headers, the five pictures and the clip.
        var grid = library(home, 11)
        // File names are hidden by default, so every media cell reads "-".
        assertEquals(listOf("#", "-", "#", "-", "-", "#", "-", "#", "-", "#", "-"), texts(grid))
        // headers span the row, media take one of the three columns
        assertEquals(listOf(3, 1, 3, 1, 1, 3, 1, 3, 1, 3, 1), cells(grid).map { it.width * 3 / grid.width })
        tab(home, 2)
        home.findViewById<View>(R.id.top_toolbar_search_more).performClick()
        // The file-name toggle sits in the Search page's menu sheet but is a single setting, so
        // the Library shows names after it flips.
        home.searchMenuSheet!!.findViewById<NavigationView>(R.id.navigation_view)!!.menu.performIdentifierAction(R.id.filename_toggle, 0)
        // library() switches back to tab 1 and waits for the grid to bind again.
        grid = library(home, 11)
        assertEquals(listOf("#", "a.jpg", "#", "b.jpg", "clip.mp4", "#", "c.jpg", "#", "d.jpg", "#", "e.jpg"), texts(grid))
    }

    @Test
    fun pullToRefreshDropsADeletedFileFromThePageAndTheDatabase() {
        media()
        val home = Launch.startHome()
        val grid = library(home, 11)
        val gone = File(Launch.storage, "Pictures/Trip/d.jpg")
        // Waits until the file is in the database, so the later check shows that the refresh
        // removed it rather than that it was never stored.
        Launch.waitUntil { AppConfig.getMediaDao(home).getMediaFromPath(gone.path).isNotEmpty() }
        gone.delete()
        val layout = home.libraryFragment!!.requireView().findViewById<SwipeRefreshLayout>(R.id.media_refresh_layout)
        // Calls the listener from the layout's private mListener field directly, as a finished
        // pull would, without a touch sequence.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(layout, "mListener").onRefresh()
        // 9 rows: d.jpg and its header both go, since d was alone on its day.
        Launch.waitUntil { !layout.isRefreshing && grid.childCount == 9 }
        assertEquals(5, cells(grid).count { it !is TextView })
        assertTrue(AppConfig.getMediaDao(home).getMediaFromPath(gone.path).isEmpty())
    }

    @Test
    fun pinchChangesTheColumnCountWithinOneToFive() {
        media()
        val home = Launch.startHome()
        val grid = library(home, 11)
        // Spreading the fingers from 200 to 400 px lowers the count by one, from the default three
        // columns to two.
        pinch(grid, 200f, 400f)
        assertEquals(2, columns(grid))
        // cells[1] is the first medium, right after its header, and it now takes half the width.
        assertEquals(grid.width / 2, cells(grid)[1].width)
        pinch(grid, 200f, 400f)
        // The first of these two spreads reaches one column and the second stays there, since one
        // is the lower bound.
        pinch(grid, 200f, 400f)
        assertEquals(1, columns(grid))
        // Pinching in from one column reaches five after four pinches; the fifth shows that five
        // is the upper bound.
        repeat(5) { pinch(grid, 400f, 200f) }
        assertEquals(5, columns(grid))
        // The count is stored in the config, so it lasts beyond this page.
        assertEquals(5, AppConfig.getConfig(home).getColumnCount())
    }

    @Test
    fun tappingTheThirdItemOpensTheViewerOnIt() {
        media()
        val home = Launch.startHome()
        val grid = library(home, 11)
        // Among the media cells, newest first, index 2 is the clip: a, b, then clip.
        cells(grid).filter { it !is TextView }[2].performClick()
        val viewer = Launch.next(home, ViewPagerShowAllActivity::class.java)
        Launch.settle()
        val pager = viewer.findViewById<ViewPager>(R.id.view_pager)
        val shown = (pager.adapter as MediaPagerAdapter).media[pager.currentItem]
        assertEquals(File(Launch.storage, "DCIM/Camera/clip.mp4").path, shown.path)
        // The viewer's own current path agrees with the adapter item at the pager's position.
        assertEquals(shown.path, viewer.getCurrentPath())
    }

    // a long press on the first of [picks] (indexes among the media cells), taps on the others, then Delete and OK
    private fun deleteSelected(home: MainActivity2, grid: MyRecyclerView, vararg picks: Int): String {
        // picks index into this list of media cells only, with headers left out.
        val media = cells(grid).filter { it !is TextView }
        // The long press starts selection mode, so the later taps add to the selection instead of
        // opening the viewer.
        media[picks[0]].performLongClick()
        picks.drop(1).forEach { media[it].performClick() }
        Launch.settle()
        // Selection mode hides the tabs while the selection bar is shown.
        assertEquals(View.GONE, home.tabLayout!!.visibility)
        home.findViewById<View>(R.id.bottom_media_cab_delete).performClick()
        // The latest dialog is the delete confirmation; its message is read before OK so callers
        // can check the wording.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        return message
    }

    @Test
    fun selectTwoAndDeleteThemIntoTheRecycleBin() {
        media()
        val home = Launch.startHome()
        val grid = library(home, 11)
        val dao = AppConfig.getMediaDao(home)
        // a.jpg and c.jpg are media indexes 0 and 3 in the order a, b, clip, c.
        val gone = listOf("DCIM/Camera/a.jpg", "Pictures/Trip/c.jpg").map { File(Launch.storage, it).path }
        Launch.waitUntil { gone.all { dao.getMediaFromPath(it).isNotEmpty() } }
        // With the recycle bin on, the confirmation says the files move to it.
        assertEquals("Are you sure you want to move a.jpg, c.jpg to the recycle bin?", deleteSelected(home, grid, 0, 3))
        // b and the clip, d, e under their headers; the bar goes, the tabs come back
        Launch.waitUntil { grid.childCount == 7 && cells(grid).count { it !is TextView } == 4 }
        assertNull(home.findViewById(R.id.bottomMediaLayout))
        assertEquals(View.VISIBLE, home.tabLayout!!.visibility)
        // The bin path is put in front of the full original path, so each file keeps its folder
        // chain inside the bin.
        val bin = FileOperations.getRecycleBinPath(home)
        assertTrue(gone.all { !File(it).exists() && File(bin + it).exists() })
        // The database follows: the original path disappears and a row for recycle_bin plus the
        // path appears.
        Launch.waitUntil { gone.all { dao.getMediaFromPath(it).isEmpty() && dao.getMediaFromPath("recycle_bin$it").isNotEmpty() } }
    }

    @Test
    fun deselectingTheLastEndsTheSelectionAndWithoutTheBinDeleteIsFinal() {
        media()
        val home = Launch.startHome()
        // commit() writes at once, so the setting holds before the page loads.
        AppConfig.getConfig(home).prefs.edit().putBoolean("use_recycle_bin", false).commit()
        val grid = library(home, 11)
        // Settles and then reads the laid-out child again, since binding may replace the view
        // object; index 1 is the first medium after its header.
        fun first() = Launch.settle().let { cells(grid)[1] }
        first().performLongClick()
        assertTrue(first().isActivated && home.findViewById<View>(R.id.bottomMediaLayout) != null)
        // A tap on the only selected item deselects it, and an empty selection ends selection
        // mode.
        first().performClick()
        assertFalse(first().isActivated)
        assertNull(home.findViewById(R.id.bottomMediaLayout))
        assertEquals(View.VISIBLE, home.tabLayout!!.visibility)
        val dao = AppConfig.getMediaDao(home)
        val gone = listOf("DCIM/Camera/a.jpg", "DCIM/Camera/b.jpg").map { File(Launch.storage, it).path }
        Launch.waitUntil { gone.all { dao.getMediaFromPath(it).isNotEmpty() } }
        // With the bin off, the wording says delete instead of move.
        assertEquals("Are you sure you want to delete a.jpg, b.jpg?", deleteSelected(home, grid, 0, 1))
        // a and b go, but b's day keeps the clip, so only a's header goes: 11 - 3 = 8.
        Launch.waitUntil { grid.childCount == 8 && gone.all { dao.getMediaFromPath(it).isEmpty() } }
        // Nothing lands in the bin either; the files are gone from both places.
        assertTrue(gone.none { File(it).exists() || File(FileOperations.getRecycleBinPath(home) + it).exists() })
    }

    @Test
    fun groupingFollowsTheSettings() {
        media()
        val context = RuntimeEnvironment.getApplication()
        val scanner = MediaScanner(context)
        // Copying into an ArrayList gives prepareMedia a MediaItem list, and the same list is
        // reused for every grouping below.
        val files = ArrayList<MediaItem>(scanner.getFilesFrom("", false, false, true))
        fun headers(grouping: Int, withHeaders: Boolean = true): List<String> {
            // commit() makes the grouping visible to the new MediaScanner built on the next line.
            AppConfig.getConfig(context).prefs.edit().putInt("group_by", grouping).commit()
            // Items that are not headers map to an empty string and are filtered out, leaving only
            // the header titles in order.
            return MediaScanner(context).prepareMedia(files, "", withHeaders).map { (it as? SectionHeader)?.title ?: "" }.filter { it.isNotEmpty() }
        }
        // Six items: the picture in the .nomedia folder is not counted.
        assertEquals(6, files.size)
        assertEquals(listOf("Camera", "Trip"), headers(PreferencesStore.GROUP_BY_FOLDER))
        // GROUP_DESCENDING is or-ed into the grouping kind and reverses the header order, so
        // Videos comes before Photos.
        assertEquals(listOf("Videos", "Photos"), headers(PreferencesStore.GROUP_BY_TYPE or PreferencesStore.GROUP_DESCENDING))
        // Five different modification days give five headers.
        assertEquals(5, headers(PreferencesStore.GROUP_BY_DATE_MODIFIED).size)
        assertEquals(listOf<String>(), headers(PreferencesStore.GROUP_BY_NONE))
        // With withHeaders false there are no headers, even while a grouping is set.
        assertEquals(listOf<String>(), headers(PreferencesStore.GROUP_BY_FOLDER, withHeaders = false))
    }
}
