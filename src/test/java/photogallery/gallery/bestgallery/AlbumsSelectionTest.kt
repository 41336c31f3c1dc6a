/*
 * Robolectric tests that launch MainActivity2 over a few picture folders, long-press folders on
 * the Albums grid, and drive the selection bar, its overflow popup and the dialogs that follow.
 * Each test checks both the grid and the files on storage. Every test calls start first, since
 * home stays unset until then. Each tap, selection and menu pick is followed by Launch.settle
 * before anything is read back. The dialog helpers always act on the latest dialog shown, so a
 * test that still needs an earlier one keeps its own reference.
 */
package photogallery.gallery.bestgallery

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.filecommands.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import photogallery.gallery.bestgallery.activities.MainActivity2
import java.io.File

/** Long-press selection on the Albums page and the actions of its selection bar. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Launch.Scanner::class])
class AlbumsSelectionTest {
    private lateinit var home: MainActivity2

    /** Starts the app on one picture in each of [folders] (under DCIM, the first the oldest). */
    private fun start(vararg folders: String) {
        Launch.prepareHost()
        // Folder i gets the file i.jpg, dated i minutes after the base, so for ("a", "b", "c")
        // c/2.jpg is the newest and a/0.jpg the oldest.
        folders.forEachIndexed { i, name -> Launch.picture("DCIM/$name/$i.jpg", modified = 1_600_000_000_000 + i * 60_000L) }
        home = Launch.startHome()
        // containsAll rather than equality, so extra entries such as the storage root do not stall
        // the wait.
        Launch.waitUntil { names().containsAll(folders.toList()) }
    }

    private fun page() = home.directoriesFragment!!.requireView()
    /**
     * Only the rows the RecyclerView has attached are returned, so a row scrolled out of view
     * would be missed.
     */
    private fun items() = page().findViewById<RecyclerView>(R.id.directories_fragment_grid).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
    private fun names() = items().map { it.findViewById<TextView>(R.id.dir_name).text.toString() }
    /**
     * first throws when no attached row carries that name, which fails the test on the spot.
     */
    private fun folder(name: String) = items().first { it.findViewById<TextView>(R.id.dir_name).text == name }

    private fun select(vararg names: String) {
        // The long press opens selection mode on the first folder; after that, a plain click adds
        // a folder to the selection, as the later tests rely on.
        folder(names[0]).performLongClick()
        names.drop(1).forEach { folder(it).performClick() }
        Launch.settle()
    }

    private fun tap(id: Int) = page().findViewById<View>(id).performClick().also { Launch.settle() }

    /** Taps the item [title] of the popup menu on the screen. */
    private fun menu(title: String) {
        // A depth-first search of a view tree for its first ListView, returning null when the tree
        // has none.
        fun list(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        // Windows are scanned newest first, so the popup just opened is found before the
        // activity's own views; firstNotNullOf throws if no window holds a ListView.
        val popup = WindowManagerGlobal.getInstance().windowViews.reversed().firstNotNullOf { list(it) }
        // The row is matched on its adapter item's toString, and that index is clicked with no row
        // view and id 0.
        popup.performItemClick(null, (0 until popup.count).first { popup.adapter.getItem(it).toString() == title }, 0)
        Launch.settle()
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun ok() = dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick().also { Launch.settle() }
    private fun message() = dialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
    /**
     * The toast is read through its custom view; the !! throws for a toast without one.
     */
    private fun toast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text).text.toString()
    private fun file(path: String) = File(Launch.storage, path)

    @Test
    fun longPressStartsSelectionAndSelectAllToggles() {
        start("a", "b")
        select("a")
        val bar = page().findViewById<View>(R.id.main_button_list2)
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(View.GONE, home.tabLayout!!.visibility)
        // While a selection is open, pull-to-refresh is off and the pager ignores swipes.
        assertFalse(page().findViewById<SwipeRefreshLayout>(R.id.directories_fragment_refresh_layout).isEnabled)
        assertFalse(home.pager!!.isUserInputEnabled)
        tap(R.id.bottom_cab_select_all)
        assertTrue(items().all { it.findViewById<View>(R.id.dir_check).visibility == View.VISIBLE })
        // A second tap on select-all, with everything selected, clears the selection and leaves
        // selection mode, restoring the tabs and paging.
        tap(R.id.bottom_cab_select_all)
        assertEquals(View.GONE, bar.visibility)
        assertEquals(View.VISIBLE, home.tabLayout!!.visibility)
        assertTrue(home.pager!!.isUserInputEnabled)
        assertTrue(items().none { it.findViewById<View>(R.id.dir_check).visibility == View.VISIBLE })
    }

    @Test
    fun moveTwoFoldersIntoAThird() {
        start("a", "b", "c")
        select("a", "b")
        tap(R.id.bottom_cab_more)
        menu("Move to")
        // the picker opens in the first folder: up to DCIM, then into c
        dialog().findViewById<View>(R.id.folder_picker_path)!!.performClick()
        Launch.settle()
        val list = dialog().findViewById<ListView>(R.id.folder_picker_list)!!
        // The row whose adapter item equals "c" is chosen; first throws if DCIM lists no such
        // entry.
        list.performItemClick(null, (0 until list.count).first { list.adapter.getItem(it) == "c" }, 0)
        Launch.settle()
        ok()
        Launch.waitUntil { names() == listOf("c") }
        // c ends with its own 2.jpg plus 0.jpg from a and 1.jpg from b, which leaves a and b empty
        // and gone from the grid.
        assertEquals(setOf("0.jpg", "1.jpg", "2.jpg"), file("DCIM/c").list()!!.toSet())
        assertFalse(file("DCIM/a/0.jpg").exists())
    }

    @Test
    fun copyIntoANewFolder() {
        start("a")
        select("a")
        tap(R.id.bottom_cab_more)
        menu("Copy to")
        val picker = dialog()
        // The new folder is made inside the picker's current folder, which is a, so the copy lands
        // in DCIM/a/copies.
        picker.findViewById<View>(R.id.folder_picker_new_folder)!!.performClick()
        Launch.settle()
        val create = ShadowDialog.getLatestDialog()
        create.findViewById<EditText>(R.id.folder_name).setText("copies")
        create.findViewById<View>(R.id.custom_confirm_button).performClick()
        Launch.settle()
        assertFalse(create.isShowing)
        assertEquals("copies", picker.findViewById<TextView>(R.id.folder_picker_path)!!.text.split('/').last())
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Launch.waitUntil { "copies" in names() }
        // Copying leaves the source in place, so 0.jpg exists in both folders.
        assertTrue(file("DCIM/a/copies/0.jpg").exists() && file("DCIM/a/0.jpg").exists())
    }

    @Test
    fun renameRefusesATakenNameThenRenamesOnStorage() {
        start("a", "b")
        select("a")
        tap(R.id.bottom_cab_more)
        menu("Rename")
        val rename = dialog()
        // "b" is already a sibling in DCIM, so this first attempt must be refused.
        rename.findViewById<EditText>(R.id.rename_name)!!.setText("b")
        ok()
        assertEquals("An item with this name already exists", toast())
        // The refusal keeps the dialog open and leaves storage untouched, so the same dialog takes
        // the second name.
        assertTrue(rename.isShowing && file("DCIM/a/0.jpg").exists())
        rename.findViewById<EditText>(R.id.rename_name)!!.setText("trip")
        ok()
        Launch.waitUntil { names().sorted() == listOf("b", "trip") }
        assertTrue(file("DCIM/trip/0.jpg").exists() && !file("DCIM/a").exists())
    }

    @Test
    fun theRootIsRefusedAloneAndSkippedInABatchRename() {
        // A picture placed directly in storage makes the storage root itself an album, named after
        // the storage directory.
        Launch.picture("x.jpg")
        start("a", "b")
        val root = Launch.storage.name
        Launch.waitUntil { root in names() }
        select(root)
        tap(R.id.bottom_cab_more)
        menu("Rename")
        assertEquals("The root folder cannot be renamed", toast())
        // These taps add a and b to the selection that still holds the root, so the second Rename
        // covers all three.
        folder("a").performClick()
        folder("b").performClick()
        tap(R.id.bottom_cab_more)
        menu("Rename")
        // The # becomes a running number, giving "trip 1" and "trip 2"; the root is skipped and
        // keeps x.jpg.
        dialog().findViewById<EditText>(R.id.rename_name)!!.setText("trip #")
        ok()
        Launch.waitUntil { names().sorted() == listOf(root, "trip 1", "trip 2") }
        assertEquals(listOf("trip 1", "trip 2"), listOf("a", "b", "trip 1", "trip 2").filter { file("DCIM/$it").exists() })
        assertTrue(file("x.jpg").exists())
    }

    @Test
    fun propertiesOfOneFolderShowSizeAndCount() {
        start("a")
        Launch.picture("DCIM/a/x.jpg")
        select("a")
        tap(R.id.bottom_cab_more)
        menu("Properties")
        // The expected size is the folder's byte total over 1024, in the default locale's
        // "#,##0.#" pattern; for example, 1536 bytes reads "1.5".
        val size = java.text.DecimalFormat("#,##0.#").format(file("DCIM/a").listFiles()!!.sumOf { it.length() } / 1024.0)
        // Files: 2 counts 0.jpg and x.jpg; the message also serves as the failure text.
        assertTrue(message(), message().contains("Name: a") && message().contains("Files: 2") && message().contains("Size: $size kB"))
    }

    @Test
    fun deleteGoesToTheRecycleBinWhichEmpties() {
        start("a", "b")
        select("a")
        tap(R.id.bottom_cab_delete)
        assertEquals("Are you sure you want to move a to the recycle bin?", message())
        ok()
        // With the recycle bin on, the deleted folder gives way to a Recycle bin entry beside b.
        Launch.waitUntil { names().sorted() == listOf("Recycle bin", "b") }
        assertFalse(file("DCIM/a/0.jpg").exists())
        // properties are none for the bin; emptying it removes it
        select("Recycle bin")
        // Kept so that the identity check below proves Properties opened no new dialog.
        val shown = ShadowDialog.getLatestDialog()
        tap(R.id.bottom_cab_more)
        menu("Properties")
        assertTrue(ShadowDialog.getLatestDialog() === shown)
        tap(R.id.bottom_cab_more)
        menu("Empty the recycle bin")
        Launch.waitUntil { names() == listOf("b") }
    }

    @Test
    fun pinMovesFoldersFirstUnpinRestoresAndCoverIsPicked() {
        start("a", "b", "c")
        // Newest first, by the dates from start: c, then b, then a; pinning a puts it ahead of
        // that order.
        assertEquals(listOf("c", "b", "a"), names())
        select("a")
        tap(R.id.bottom_cab_pin)
        Launch.waitUntil { names() == listOf("a", "c", "b") }
        select("a")
        tap(R.id.bottom_cab_unpin)
        Launch.waitUntil { names() == listOf("c", "b", "a") }
        // Dated before every picture start makes, so z.jpg is b's oldest picture.
        Launch.picture("DCIM/b/z.jpg", modified = 1_500_000_000_000)
        select("b")
        tap(R.id.bottom_cab_setting_cover_image)
        Launch.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val covers = dialog().listView
        covers.performItemClick(null, (0 until covers.count).first { covers.adapter.getItem(it) == "z.jpg" }, 0)
        // the grid binds the folder's thumbnail
        Launch.waitUntil { home.directoriesFragment!!.directories.first { it.name == "b" }.thumbnail == file("DCIM/b/z.jpg").path }
    }

    @Test
    fun withoutTheRecycleBinDeleteIsFinal() {
        start("a", "b")
        // commit writes synchronously, so the setting is in place before the delete is asked for.
        AppConfig.getConfig(home).prefs.edit().putBoolean("use_recycle_bin", false).commit()
        select("a")
        tap(R.id.bottom_cab_delete)
        // Without the bin, the confirmation asks to delete outright, and no Recycle bin entry
        // shows up afterwards.
        assertEquals("Are you sure you want to delete a?", message())
        ok()
        Launch.waitUntil { names() == listOf("b") }
        assertFalse(file("DCIM/a/0.jpg").exists())
    }
}
