/*
 * Robolectric tests of MainActivity2's controls around the grids: the navigation drawer, the more
 * and search sheets, the title filter popup and the camera button. They also cover the rate dialog
 * shown on back and the interstitial fields of the three pages. start runs before each test and
 * launches the app over one picture folder, Trip, and one video folder, Clips. tap and page settle
 * after each click, and sheet reads whichever bottom sheet is showing. installHandler adds another
 * app to the shadow package manager so that an intent can resolve.
 */
package photogallery.gallery.bestgallery

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import photogallery.gallery.bestgallery.activities.MainActivity2
import photogallery.gallery.bestgallery.activities.MediaActivity3
import photogallery.gallery.bestgallery.activities.PrivacyPolicyActivity
import photogallery.gallery.bestgallery.activities.SettingsActivity
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeMenusTest {
    private lateinit var home: MainActivity2

    @Before
    fun start() {
        Launch.prepareHost()
        Launch.picture("DCIM/Trip/a.jpg")
        Launch.video("Movies/Clips/b.mp4")
        home = Launch.startHome()
    }

    private fun tap(id: Int) = home.findViewById<View>(id).performClick().also { Launch.settle() }

    private fun page(n: Int) = home.findViewById<TabLayout>(R.id.tabs).getTabAt(n)!!.view.performClick().also { Launch.settle() }

    /**
     * The sheets are checked in the order main, media, search; first throws if none is showing.
     */
    private fun sheet() = listOf(home.mainMenuSheet, home.mediaMenuSheet, home.searchMenuSheet).first { it?.isShowing == true }!!
        .findViewById<NavigationView>(R.id.navigation_view)!!.menu

    /**
     * Ids of the visible items only, in menu order, so hidden entries do not count.
     */
    private fun shownItems() = sheet().let { m -> (0 until m.size()).map { m.getItem(it) }.filter { it.isVisible }.map { it.itemId } }

    private fun grid(fragment: Fragment, id: Int) = fragment.view?.findViewById<RecyclerView>(id)

    /**
     * The names of the attached grid rows, or null before the Albums view exists, which the waits
     * compare against safely.
     */
    private fun albums() = grid(home.directoriesFragment!!, R.id.directories_fragment_grid)?.let { g ->
        (0 until g.childCount).map { g.getChildAt(it).findViewById<TextView>(R.id.dir_name).text.toString() }
    }

    private fun pickInLatestDialog(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, which, which.toLong())
        Launch.settle()
    }

    /** Another app on the device that handles [filter]. */
    private fun installHandler(filter: IntentFilter) {
        val app = ComponentName("other.app", "other.app.Handler")
        // Registers the activity and its filter with the shadow package manager, so matching
        // intents resolve to it.
        shadowOf(home.packageManager).apply { addActivityIfNotPresent(app); addIntentFilterForActivity(app, filter) }
    }

    /** The frames the display draws while the drawer slides. */
    private fun frames(drawer: DrawerLayout) {
        // Forty 16 ms steps advance the main looper by 640 ms, and computeScroll after each step
        // moves the drawer along its slide.
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); drawer.computeScroll() }
        Launch.settle()
    }

    private fun back() {
        // A down and an up are both sent, as a real key press delivers them.
        home.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        home.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        Launch.settle()
    }

    /** The first launch's back press leaves the app; the next launch is the one that asks for a rating. */
    private fun secondLaunch() {
        back()
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(home.isFinishing)
        home = Launch.startHome()
    }

    @Test
    fun homeButtonOpensTheDrawerWhoseItemsOpenTheirScreens() {
        // An https viewer lets the rate item's store link resolve to an activity.
        installHandler(IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        val drawer = home.findViewById<DrawerLayout>(R.id.drawer_layout)
        val items = home.findViewById<NavigationView>(R.id.nav_view).menu
        tap(R.id.top_toolbar_button_home)
        frames(drawer)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        // The item runs its action through the menu, and then the drawer slides shut.
        items.performIdentifierAction(R.id.nav_settings, 0)
        frames(drawer)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        Launch.next(home, SettingsActivity::class.java)
        items.performIdentifierAction(R.id.nav_hidden_media, 0)
        assertEquals(MediaActivity3::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        items.performIdentifierAction(R.id.nav_privacy_policy, 0)
        assertEquals(PrivacyPolicyActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        items.performIdentifierAction(R.id.nav_rate, 0)
        assertTrue(shadowOf(home).nextStartedActivity.dataString!!.endsWith("id=" + home.packageName))
        // back from a screen, the Albums page still shows the folders
        Launch.comeBack(home)
        Launch.waitUntil { albums()?.sorted() == listOf("Clips", "Trip") }
    }

    @Test
    fun moreButtonShowsThePageSheetAndColumnCountChangesTheGrids() {
        // Waits until both folders are laid out, so the grid exists before the sheet changes it.
        Launch.waitUntil { albums()?.size == 2 }
        tap(R.id.top_toolbar_button_more)
        assertEquals(listOf(R.id.column_count), shownItems())
        sheet().performIdentifierAction(R.id.column_count, 0)
        Launch.settle()
        // Row n picks n + 1 columns: row 1 gives 2 here, and row 3 gives 4 in the library below.
        pickInLatestDialog(1)
        assertEquals(2, (grid(home.directoriesFragment!!, R.id.directories_fragment_grid)!!.layoutManager as GridLayoutManager).spanCount)
        tap(R.id.top_toolbar_button_more)
        assertEquals(listOf(R.id.column_count), shownItems()) // still offered after the change (refreshMenu)
        // Dismissed so that sheet() finds the next sheet opened rather than this one.
        home.mainMenuSheet!!.dismiss()

        page(1)
        tap(R.id.top_toolbar_button_more)
        assertEquals(listOf(R.id.column_count), shownItems()) // sort, slideshow, days, recycle bin, restore: hidden
        sheet().performIdentifierAction(R.id.column_count, 0)
        Launch.settle()
        pickInLatestDialog(3)
        assertEquals(4, (grid(home.libraryFragment!!, R.id.media_grid)!!.layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun searchSheetFilenameToggleShowsNamesInTheLibrary() {
        // Page 2 is the search page, whose sheet holds the filename toggle.
        page(2)
        tap(R.id.top_toolbar_search_more)
        // Before the toggle, the item offers to show names, so names start hidden.
        assertEquals(home.getString(R.string.filename_show), sheet().findItem(R.id.filename_toggle).title)
        sheet().performIdentifierAction(R.id.filename_toggle, 0)
        page(1)
        val library = grid(home.libraryFragment!!, R.id.media_grid)!!
        Launch.waitUntil { library.childCount == 3 } // a header and the two media
        // mapNotNull drops the header row, which has no medium_name view.
        val names = (0 until library.childCount).mapNotNull { library.getChildAt(it).findViewById<TextView>(R.id.medium_name) }
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), names.map { it.visibility })
    }

    @Test
    fun titlePopupSwitchesToPhotos() {
        Launch.waitUntil { albums()?.size == 2 }
        val title = home.findViewById<View>(R.id.top_toolbar_title_layout)
        tap(R.id.top_toolbar_title_layout)
        assertTrue(home.filterPopup!!.isShowing)
        // The title is disabled while the popup shows and is enabled again once a choice closes
        // it.
        assertFalse(title.isEnabled)
        home.filterPopup!!.contentView.findViewById<RadioButton>(R.id.radio_button2_photos).performClick()
        // Clips holds only a video, so the photos filter leaves Trip alone.
        Launch.waitUntil { albums() == listOf("Trip") }
        assertEquals(home.getString(R.string.photos), home.findViewById<TextView>(R.id.top_toolbar_title_text).text)
        assertFalse(home.filterPopup!!.isShowing)
        assertTrue(title.isEnabled)
    }

    @Test
    fun cameraButtonOpensTheCameraAppOrSaysThereIsNone() {
        tap(R.id.top_toolbar_button_camera)
        // With no camera app installed, nothing starts and a toast explains why.
        assertNull(shadowOf(home).nextStartedActivity)
        assertEquals(home.getString(R.string.no_app_found), ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text).text)
        // Once an app handles the still-image camera action, the same tap starts that intent.
        installHandler(IntentFilter(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        tap(R.id.top_toolbar_button_camera)
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, shadowOf(home).nextStartedActivity.action)
    }

    @Test
    fun backOnTheNextLaunchShowsTheRateDialogAndLaterLeaves() {
        secondLaunch()
        back()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.rate_later).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(home.isFinishing)
    }

    @Test
    fun rateDialogCloseKeepsAskingShareStopsItAndThenBackLeaves() {
        // The rate dialog's choice is stored under "Rate" in this file; true, the default, means
        // keep asking.
        val rate = home.getSharedPreferences("RateBoolean", Context.MODE_PRIVATE)
        secondLaunch()
        back()
        // Dismiss closes the dialog without leaving and keeps "Rate" true, so the next back asks
        // again.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rate_dismiss).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing || home.isFinishing)
        assertTrue(rate.getBoolean("Rate", true))
        back()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rate_share).performClick()
        // Share starts an intent that wraps another in EXTRA_INTENT; the wrapped text ends with
        // id= and this package name.
        val shared = shadowOf(home).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=" + home.packageName))
        assertFalse(rate.getBoolean("Rate", true))
        // The count of dialogs shown so far stays the same after the next back, so no rate dialog
        // appears once Rate is false.
        val dialogs = ShadowDialog.getShownDialogs().size
        back()
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        assertTrue(home.isFinishing)
    }

    @Test
    fun everyPageRunsWithTheAdsStandInsNoFill() {
        // Opening page 2 brings up the fragments of all three pages.
        page(2)
        assertTrue(home.searchFragment!!.isAdded && home.libraryFragment!!.isAdded && home.directoriesFragment!!.isAdded)
        // The chain is null only when all three interstitialAd fields are null.
        assertNull(home.directoriesFragment!!.interstitialAd ?: home.libraryFragment!!.interstitialAd ?: home.searchFragment!!.interstitialAd)
    }
}
