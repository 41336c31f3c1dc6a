/*
 * Exercises the hidden-media vault end to end on real files under the emulated storage. Each test
 * seeds Pictures/.gallery, registers DocumentsHost as the document tree provider, starts home and
 * opens the vault from the drawer. openVault answers the tree picker with a picked tree or a
 * cancel, and then settles. Reads go through the vault's grid: names() lists the adapter's items,
 * and row() waits until a holder is bound, because RecyclerView binds positions lazily.
 * moveToPictures works on whichever dialog is latest, so it must be called right after an action
 * opens the destination picker.
 */
package photogallery.gallery.bestgallery

import adapters.MediaAdapter
import android.app.Activity
import android.content.Intent
import android.provider.DocumentsContract
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks2.GalleryAdapter
import app.models.FileItem
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.navigation.NavigationView
import host.DocumentsHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import photogallery.gallery.bestgallery.activities.MainActivity2
import photogallery.gallery.bestgallery.activities.MediaActivity3
import photogallery.gallery.bestgallery.activities.PhotoActivity
import photogallery.gallery.bestgallery.activities.VideoActivity
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity
import photogallery.gallery.bestgallery.views.MyRecyclerView
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VaultTest {
    /**
     * Set by start and used by openVault, so every test must call start first.
     */
    private lateinit var home: MainActivity2
    private fun file(path: String) = File(Launch.storage, path)

    /** The host (with the document tree provider) and the app from its launcher, on [hidden] files already in Pictures/.gallery. */
    private fun start(vararg hidden: String) {
        Launch.prepareHost()
        Robolectric.setupContentProvider(DocumentsHost::class.java, DocumentsHost.AUTHORITY)
        file("Pictures/.gallery").mkdirs()
        // A name containing "_video" is seeded as a video and any other name as a picture, all
        // inside the vault folder.
        hidden.forEach { if (it.contains("_video")) Launch.video("Pictures/.gallery/$it") else Launch.picture("Pictures/.gallery/$it") }
        home = Launch.startHome()
    }

    /** Opens the vault from the drawer; the document picker, when asked, is answered with [pick] (the folder it opens at) or cancelled. */
    private fun openVault(pick: Boolean = true): MediaActivity3 {
        home.findViewById<View>(R.id.top_toolbar_button_home).performClick()
        // The vault is reached through the drawer's hidden-media entry, after the toolbar home
        // button is tapped.
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_hidden_media, 0)
        val vault = Launch.next(home, MediaActivity3::class.java)
        // The picker is answered only when the vault asked for a document tree. Once a tree is
        // kept, no request appears and this block is skipped, which the second openVault in the
        // first test relies on.
        shadowOf(vault).nextStartedActivityForResult?.takeIf { it.intent.action == Intent.ACTION_OPEN_DOCUMENT_TREE }?.let {
            assertEquals(1011, it.requestCode)
            // A picked result carries the data intent that DocumentsHost builds from the request,
            // while a cancelled one carries no data.
            shadowOf(vault).receiveResult(it.intent, if (pick) Activity.RESULT_OK else Activity.RESULT_CANCELED, if (pick) DocumentsHost.pick(it.intent) else null)
            Launch.comeBack(vault)
        }
        Launch.settle()
        return vault
    }

    private val MediaActivity3.grid get() = findViewById<MyRecyclerView>(R.id.hide_media_recycler_view)
    private fun MediaActivity3.names() = (grid.adapter as? GalleryAdapter)?.mediaItems?.map { it.name }.orEmpty()
    /**
     * Waiting first matters because a holder exists only once the grid has laid out and bound that
     * position.
     */
    private fun MediaActivity3.row(i: Int): View { Launch.waitUntil { grid.findViewHolderForAdapterPosition(i) != null }; return grid.findViewHolderForAdapterPosition(i)!!.itemView }
    /**
     * The empty state counts only when both the placeholder text and its icon are visible.
     */
    private fun MediaActivity3.emptyShown() = findViewById<View>(R.id.hide_media_empty_text_placeholder).visibility == View.VISIBLE &&
        findViewById<View>(R.id.hide_media_empty_text_placeholder_icon).visibility == View.VISIBLE

    /** In the destination picker (it opens in the vault), goes up to Pictures and confirms. */
    private fun moveToPictures() {
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // The KDoc says tapping the path moves the picker one folder up, from the vault to
        // Pictures, before the confirm button is pressed.
        picker.findViewById<View>(R.id.folder_picker_path)!!.performClick()
        Launch.settle()
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Launch.settle()
    }

    @Test
    fun hiddenPicturesShowInTheVaultWithThumbnailsAndTheTreeIsKept() {
        start("clip_video")
        // The two modification times are 60 000 ms apart, which fixes the order of the pictures in
        // the library.
        Launch.picture("DCIM/Camera/a.jpg", modified = 1_600_000_000_000L)
        Launch.picture("DCIM/Camera/b.jpg", modified = 1_600_000_060_000L)
        // hide both pictures from the viewer
        home.pager!!.currentItem = 1
        Launch.waitUntil { home.libraryFragment!!.getCachedView(R.id.media_grid) != null }
        val library = home.libraryFragment!!.getCachedView(R.id.media_grid) as MyRecyclerView
        Launch.waitUntil { ((library.adapter as? MediaAdapter)?.items?.getOrNull(1) as? FileItem) != null && library.findViewHolderForAdapterPosition(1) != null }
        // After the tap at position 1, hide is pressed twice, once for each picture, since the
        // viewer steps to the next medium after every hide.
        library.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val viewer = Launch.next(home, ViewPagerShowAllActivity::class.java).also { Launch.settle() }
        repeat(2) { viewer.findViewById<View>(R.id.bottom_viewpager_best_hide).performClick(); Launch.settle() }

        val vault = openVault()
        // The list must equal a.jpg, b.jpg, clip_video exactly, which covers both newly hidden
        // pictures and the pre-seeded clip.
        Launch.waitUntil { vault.names() == listOf("a.jpg", "b.jpg", "clip_video") }
        assertFalse(vault.emptyShown())
        // Only the two pictures are checked for a drawn thumbnail, while the clip row is checked
        // by its name text.
        for (i in 0..1) Launch.waitUntil { vault.row(i).findViewById<ImageView>(R.id.media3_image_view).drawable != null }
        assertEquals("clip_video", vault.row(2).findViewById<TextView>(R.id.media3_name).text.toString())
        // the next time the vault opens, the kept tree is listed without asking
        vault.finish()
        // Because pick is false, a request for a new tree would be cancelled and list nothing, so
        // three listed names prove the kept tree was reused.
        val again = openVault(pick = false)
        Launch.waitUntil { again.names().size == 3 }
    }

    @Test
    fun anEmptyTreeShowsTheEmptyStateAndPullingListsAgain() {
        start()
        val vault = openVault()
        Launch.waitUntil { vault.emptyShown() }
        Launch.picture("Pictures/.gallery/new.jpg")
        // The refresh listener is read from SwipeRefreshLayout's private mListener field by
        // reflection and called directly, in place of a pull gesture.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(vault.findViewById(R.id.hide_media_refresh_layout), "mListener").onRefresh()
        Launch.waitUntil { vault.names() == listOf("new.jpg") && !vault.emptyShown() }
    }

    @Test
    fun tappingAPictureOpensItAndMovingItOutShowsItOnTheAlbumsPage() {
        start("a.jpg")
        val vault = openVault()
        Launch.waitUntil { vault.names() == listOf("a.jpg") }
        vault.row(0).performClick()
        val photo = Launch.next(vault, PhotoActivity::class.java)
        assertEquals("image/*", photo.intent.type)
        // The viewer receives a document URI, and its ID places the file under the primary storage
        // root at its relative path.
        assertEquals("primary:Pictures/.gallery/a.jpg", DocumentsContract.getDocumentId(photo.intent.data))
        Launch.waitUntil { photo.findViewById<ImageView>(R.id.photo_video_image).drawable != null }
        photo.findViewById<MaterialToolbar>(R.id.fragment_viewer_toolbar).menu.performIdentifierAction(R.id.photo_video_move_out, 0)
        Launch.settle()
        // Moving out places the file in Pictures, removes it from the vault and finishes the
        // viewer, as the following assertions check.
        moveToPictures()
        Launch.waitUntil { file("Pictures/a.jpg").exists() }
        assertFalse(file("Pictures/.gallery/a.jpg").exists())
        assertTrue(photo.isFinishing)
        Launch.comeBack(vault)
        Launch.waitUntil { vault.emptyShown() }
        Launch.comeBack(home)
        // Back on home, the albums grid is polled until a row named Pictures appears, which shows
        // that the moved file is picked up.
        val albums = home.directoriesFragment!!.findViewCached(R.id.directories_fragment_grid) as MyRecyclerView
        Launch.waitUntil { (0 until albums.childCount).any { albums.getChildAt(it).findViewById<TextView>(R.id.dir_name).text == "Pictures" } }
    }

    @Test
    fun longPressMovesOneOutAndUnlockAllTheRest() {
        start("a.jpg", "b.jpg", "c.jpg")
        val vault = openVault()
        Launch.waitUntil { vault.names().size == 3 }
        // A long press on the first row opens the same destination picker for that one item.
        vault.row(0).performLongClick()
        Launch.settle()
        moveToPictures()
        Launch.waitUntil { vault.names() == listOf("b.jpg", "c.jpg") }
        assertTrue(file("Pictures/a.jpg").exists())
        // all_unlock then moves the two remaining items at once, which leaves the vault empty and
        // all three pictures in Pictures.
        vault.findViewById<View>(R.id.all_unlock).performClick()
        Launch.settle()
        moveToPictures()
        Launch.waitUntil { vault.emptyShown() }
        assertEquals(setOf("a.jpg", "b.jpg", "c.jpg"), file("Pictures").list()!!.filter { it.endsWith(".jpg") }.toSet())
    }

    @Test
    fun aVideoOpensInThePlayerAndACancelledPickerKeepsNothing() {
        start("clip_video")
        val cancelled = openVault(pick = false)
        // A cancelled pick stores no "document_path" in "my_prefs" and lists no items.
        assertNull(cancelled.getSharedPreferences("my_prefs", 0).getString("document_path", null))
        assertTrue(cancelled.names().isEmpty())
        cancelled.finish()
        val vault = openVault()
        Launch.waitUntil { vault.names() == listOf("clip_video") }
        vault.row(0).performClick()
        val intent: Intent = shadowOf(vault).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, intent.component!!.className)
        assertEquals("video/*", intent.type)
    }
}
