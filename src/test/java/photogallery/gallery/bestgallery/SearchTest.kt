/*
 * Tests the Search tab: typing filters the grid by file name, the menu sheet toggles file names, a
 * tap opens the viewer, and stored settings change grouping, hint and type filter. openSearch
 * writes the files with modification times one minute apart, starts home and selects tab 2.
 * Results arrive in the background, so each check waits through Launch.waitUntil while shown()
 * measures and lays out the grid itself at 480 by 3000 px before reading its children. Settings
 * written before openSearch are in place when the page first loads.
 */
package photogallery.gallery.bestgallery

import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import photogallery.gallery.bestgallery.activities.MainActivity2
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity
import photogallery.gallery.bestgallery.views.MyRecyclerView

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /** Starts the app on the given media (newest first) and taps the Search tab; its page is still loading. */
    private fun openSearch(vararg paths: String = arrayOf("DCIM/Camera/beach1.jpg", "Pictures/beach2.jpg", "Pictures/city.jpg")): MainActivity2 {
        Launch.prepareHost()
        // The time drops by 60000 ms per index, so the first path is the newest; the third, for
        // example, gets 1_600_000_000_000 - 120_000.
        paths.forEachIndexed { i, p ->
            if (p.endsWith(".mp4")) Launch.video(p, 1_600_000_000_000L - i * 60_000L)
            else Launch.picture(p, modified = 1_600_000_000_000L - i * 60_000L)
        }
        val home = Launch.startHome()
        home.findViewById<TabLayout>(R.id.tabs).getTabAt(2)!!.view.performClick()
        return home
    }

    private fun grid(home: MainActivity2) = home.searchFragment!!.requireView().findViewById<MyRecyclerView>(R.id.search_grid)

    /** What the Search page's grid shows: section titles, and the names its cells are bound to. */
    private fun shown(home: MainActivity2, headers: Boolean = false): List<String> {
        val grid = grid(home)
        // Measures and lays out the grid by hand at a fixed size, so that newly posted results
        // become child views before they are read.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 480, 3000)
        return (0 until grid.childCount).map { grid.getChildAt(it) }.mapNotNull {
            // Headers are TextViews, kept only when headers is true; media cells give the text
            // bound to their medium_name view, even while that view is hidden.
            if (it is TextView) it.text.toString().takeIf { headers } else it.findViewById<TextView>(R.id.medium_name).text.toString()
        }
    }

    private fun type(home: MainActivity2, text: String) {
        // setText fires the field's text watchers, as typing would.
        home.findViewById<EditText>(R.id.top_toolbar_search4).setText(text)
        Launch.settle()
    }

    private fun keyboardShown(home: MainActivity2) =
        shadowOf(home.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).isSoftInputVisible

    @Test
    fun typingFiltersMediaByName() {
        val home = openSearch()
        type(home, "beach")
        Launch.waitUntil { shown(home) == listOf("beach1.jpg", "beach2.jpg") }
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.fragment_menu3).visibility)
        assertEquals("Search files", home.findViewById<EditText>(R.id.top_toolbar_search4).hint.toString())
        type(home, "xyz")
        Launch.waitUntil { shown(home).isEmpty() }
        // The icon beside the field clears the query, and all three files come back.
        home.findViewById<View>(R.id.top_toolbar_search4_icon).performClick()
        Launch.settle()
        assertEquals("", home.findViewById<EditText>(R.id.top_toolbar_search4).text.toString())
        Launch.waitUntil { shown(home).size == 3 }

        // The keyboard is still up here, and a single touch down on the grid hides it.
        assertTrue(keyboardShown(home))
        val now = SystemClock.uptimeMillis()
        grid(home).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        assertFalse(keyboardShown(home))
    }

    @Test
    fun searchMenuTogglesFileNames() {
        val home = openSearch()
        type(home, "city")
        home.findViewById<View>(R.id.top_toolbar_search_more).performClick()
        Launch.settle()
        val sheet = home.searchMenuSheet!!
        assertTrue(sheet.isShowing)
        val item = sheet.findViewById<NavigationView>(R.id.navigation_view)!!.menu.findItem(R.id.filename_toggle)
        // The title names the next action: names are hidden now, so the item offers to show them.
        assertEquals("Show file names", item.title.toString())
        sheet.findViewById<NavigationView>(R.id.navigation_view)!!.menu.performIdentifierAction(R.id.filename_toggle, 0)
        Launch.settle()
        // Choosing the item also closes the sheet.
        assertFalse(sheet.isShowing)
        assertEquals("Hide file names", item.title.toString())
        val settings = RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0)
        // The toggle is stored as show_filename in the "settings" preferences.
        assertTrue(settings.getBoolean("show_filename", false))
        Launch.waitUntil { shown(home) == listOf("city.jpg") }
        // Child 0 is the section header and child 1 the only result.
        assertEquals(View.VISIBLE, grid(home).getChildAt(1).findViewById<View>(R.id.medium_name).visibility)
    }

    @Test
    fun tappingResultOpensViewer() {
        val home = openSearch()
        type(home, "beach2")
        Launch.waitUntil { shown(home) == listOf("beach2.jpg") }
        // Child 1 is the result; child 0 is its header.
        grid(home).getChildAt(1).performClick()
        val viewer = Launch.next(home, ViewPagerShowAllActivity::class.java)
        Launch.settle()
        // The viewer's path is the failure message, so a mismatch shows what opened.
        assertTrue(viewer.getCurrentPath(), viewer.getCurrentPath().endsWith("Pictures/beach2.jpg"))
    }

    @Test
    fun prefixMatchesComeFirstWithinTheSetGroups() {
        // The raw group_by value is stored before the app starts, so the page's first load already
        // uses it.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putInt("group_by", 8).commit()
        // Newest first: old_beach, then beach1, beach2 in Camera, then city.
        val home = openSearch("Pictures/old_beach.jpg", "Pictures/beach1.jpg", "DCIM/Camera/beach2.jpg", "Pictures/city.jpg")
        type(home, "beach")
        Launch.waitUntil { shown(home).size == 3 }
        // Within Pictures, beach1 comes before the newer old_beach because its name starts with
        // the query.
        assertEquals(listOf("Camera", "beach2.jpg", "Pictures", "beach1.jpg", "old_beach.jpg"), shown(home, headers = true))
    }

    @Test
    fun videoFilterSetsHintAndLimitsResults() {
        // filter_media is stored before start; the hint and the results below show its effect.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putInt("filter_media", 2).commit()
        val home = openSearch("Movies/beach.mp4", "Movies/city.mp4", "Pictures/beach.jpg")
        assertEquals("Search videos", home.findViewById<EditText>(R.id.top_toolbar_search4).hint.toString())
        type(home, "beach")
        // Only beach.mp4 matches both the query and the filter, so beach.jpg is left out.
        Launch.waitUntil { shown(home) == listOf("beach.mp4") }
    }
}
