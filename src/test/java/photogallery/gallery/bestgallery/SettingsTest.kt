/*
 * Tests the Settings screen, reached from the home screen's drawer, and how its rows change the
 * rest of the app: hidden, excluded and included folders on the Albums page, cache and recycle bin
 * sizes, export, app and folder protection, video playback and zoom limits in the viewer, and the
 * permission and storage-access flows. Before each test the host holds one visible picture and one
 * in a .nomedia folder. Helpers wrap taps that settle afterwards, read the latest dialog, press
 * keypad digits and simulate pinches, while albums() and viewerIntent() start a fresh home screen
 * to observe the effects.
 */
package photogallery.gallery.bestgallery

import android.app.Activity
import android.app.AppOpsManager
import android.content.DialogInterface
import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.Process
import android.os.SystemClock
import android.provider.DocumentsContract
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.callbacks2.PathFilenameAction
import app.filecommands.ActivityUtils
import app.filecommands.AppConfig
import app.helpers.Formatters
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import photogallery.gallery.bestgallery.activities.ExcludedFoldersActivity
import photogallery.gallery.bestgallery.activities.IncludedFoldersActivity
import photogallery.gallery.bestgallery.activities.MainActivity2
import photogallery.gallery.bestgallery.activities.PermissionRequiredActivity
import photogallery.gallery.bestgallery.activities.PinActivity
import photogallery.gallery.bestgallery.activities.SettingsActivity
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity
import photogallery.gallery.bestgallery.library.gestures.GestureFrameLayout
import photogallery.gallery.bestgallery.library.subscaleview.SubsamplingScaleImageView
import photogallery.gallery.bestgallery.views.CustomSwipeRefreshLayout
import photogallery.gallery.bestgallery.views.MyRecyclerView
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Before
    fun media() {
        Launch.prepareHost()
        Launch.picture("DCIM/Camera/a.jpg")
        Launch.picture("Secret/b.jpg")
        // Secret holds a .nomedia marker, so its picture stays off the Albums page until hidden
        // media are shown or the folder is included.
        File(Launch.storage, "Secret/.nomedia").createNewFile()
    }

    @After
    fun lock() { PinActivity.unlocked = false }

    /** Home screen -> drawer -> Settings. */
    private fun openSettings(home: MainActivity2 = Launch.startHome()): SettingsActivity {
        // The home button opens the drawer whose menu holds the Settings entry.
        home.findViewById<View>(R.id.top_toolbar_button_home).performClick()
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_settings, 0)
        return Launch.next(home, SettingsActivity::class.java).also { Launch.settle() }
    }

    /** The folder names the Albums page shows after a new start. */
    private fun albums(): List<String> {
        // Each call starts a new home screen, as after a restart, so only stored settings carry
        // over.
        val albums = Launch.startHome().directoriesFragment!!
        val refresh = albums.findViewCached(R.id.directories_fragment_refresh_layout) as CustomSwipeRefreshLayout
        // Waits for the refresh to end, then settles once more so the grid binds the loaded
        // folders.
        Launch.waitUntil { !refresh.isRefreshing }
        Launch.settle()
        val grid = albums.findViewCached(R.id.directories_fragment_grid) as MyRecyclerView
        // Sorted, so the order on screen does not matter.
        return (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.dir_name).text.toString() }.sorted()
    }

    /**
     * Every tap settles afterwards, so dialogs and posted work are in place for the next check.
     */
    private fun Activity.tap(id: Int) { findViewById<View>(id).performClick(); Launch.settle() }
    private fun Activity.checked(id: Int) = findViewById<CheckBox>(id).isChecked
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun message() = dialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
    /**
     * Defaults to the latest dialog; passing one keeps pressing a dialog that stays open across
     * several entries.
     */
    private fun ok(dialog: AlertDialog = dialog()) { dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); Launch.settle() }

    private fun keys(keypad: View, pin: String) = pin.forEach {
        // Each character picks its digit key by it - '0'; '9', for example, gives index 9 and so
        // R.id.pin_9.
        keypad.findViewById<View>(intArrayOf(R.id.pin_0, R.id.pin_1, R.id.pin_2, R.id.pin_3, R.id.pin_4, R.id.pin_5,
            R.id.pin_6, R.id.pin_7, R.id.pin_8, R.id.pin_9)[it - '0']).performClick()
    }

    /** Types [password] twice in the security dialog that sets a protection. */
    private fun setPassword(password: String) {
        val security = dialog()
        // The same saved dialog takes both entries, since OK is pressed on it each time and not on
        // whatever is latest.
        repeat(2) { security.findViewById<EditText>(R.id.security_password)!!.setText(password); ok(security) }
    }

    /** Opens the folder picker of a folders screen and goes into the folders [names], from the storage down. */
    private fun pick(screen: Activity, vararg names: String): ListView {
        // The add item of the toolbar menu opens the folder picker dialog.
        screen.findViewById<Toolbar>(R.id.manage_folders_toolbar).menu.performIdentifierAction(R.id.add_folder, 0)
        Launch.settle()
        val list = dialog().findViewById<ListView>(R.id.folder_picker_list)!!
        // Each name is looked up among the list's current entries and clicked, which opens that
        // folder; first() throws if the name is not listed.
        names.forEach { name -> list.performItemClick(null, (0 until list.adapter.count).first { list.adapter.getItem(it) == name }, 0); Launch.settle() }
        return list
    }

    /** Home -> Library -> a tap on the newest item: the viewer's intent. */
    private fun viewerIntent(): Intent {
        val home = Launch.startHome()
        // Setting the pager item shows the Library page without a tab click.
        home.pager!!.currentItem = 1
        Launch.settle()
        val grid = home.libraryFragment!!.getCachedView(R.id.media_grid) as MyRecyclerView
        // Position 1 is the newest medium, and position 0 is its header.
        Launch.waitUntil { grid.findViewHolderForAdapterPosition(1) != null }
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Returns only the intent, without building the viewer, so a test can open it once or
        // several times.
        return shadowOf(home).nextStartedActivity
    }

    /**
     * Builds the viewer, settles so its pages attach, and returns the current page's root view.
     */
    private fun page(open: Intent) = Robolectric.buildActivity(ViewPagerShowAllActivity::class.java, open).setup().get().also { Launch.settle() }.getCurrentFragment()!!.requireView()

    /** Two fingers spread on [view] to eight times their first distance. */
    private fun pinch(view: View) {
        val t = SystemClock.uptimeMillis()
        fun event(action: Int, gap: Float, count: Int) = MotionEvent.obtain(t, t, action, count,
            Array(count) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } },
            Array(count) { MotionEvent.PointerCoords().apply { x = view.width / 2f + if (it == 0) -gap else gap; y = view.height / 2f } },
            0, 0, 1f, 1f, 0, 0, 0, 0)
        val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 20f, 1))
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or second, 20f, 2))
        // Ten steps of 14 take the gap from 20 to 160.
        for (i in 1..10) view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 20f + 14f * i, 2))
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP or second, 160f, 2))
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 160f, 1))
        Launch.settle()
    }

    @Test
    fun showHiddenMediaShowsANomediaFolder() {
        // Only Camera shows at first, because Secret holds .nomedia.
        assertEquals(listOf("Camera"), albums())
        val settings = openSettings()
        assertFalse(settings.checked(R.id.settings_show_hidden_items))
        // The row takes the tap and flips its checkbox.
        settings.tap(R.id.settings_show_hidden_items_holder)
        assertTrue(settings.checked(R.id.settings_show_hidden_items))
        // With hidden media shown, the .nomedia folder appears with the suffix.
        assertEquals(listOf("Camera", "Secret (Hidden)"), albums())
    }

    @Test
    fun eachRowShowsAndChangesItsValue() {
        val settings = openSettings()
        val prefs = AppConfig.getConfig(settings).prefs
        settings.findViewById<View>(R.id.settings_scroll).scrollTo(0, 40) // a scroll lifts the toolbar
        // Elevation is in pixels: 4 dp times the screen density.
        assertEquals(4 * settings.resources.displayMetrics.density, settings.findViewById<View>(R.id.settings_toolbar).elevation)
        mapOf("autoplay_videos" to R.id.settings_autoplay_videos, "loop_videos" to R.id.settings_loop_videos,
            "remember_last_video_position" to R.id.settings_remember_last_video_position, "allow_video_gestures" to R.id.settings_allow_video_gestures,
            "dark_background" to R.id.settings_black_background, "show_hidden_media" to R.id.settings_show_hidden_items
        ).forEach { (key, box) ->
            for (on in listOf(true, false)) {
                (settings.findViewById<View>(box).parent as View).performClick()
                Launch.settle()
                // Each row is tapped twice, so the first tap must turn it on and the second off;
                // the key is the failure message, so a failing row names itself.
                assertEquals(key, on, settings.checked(box))
                // The default !on differs from the expected value, so the check passes only if the
                // key was actually stored.
                assertEquals(key, on, prefs.getBoolean(key, !on))
            }
        }
        // the zoom: its value opens the choices, OK keeps the one picked
        assertEquals("4x", settings.text(R.id.settings_max_zoom))
        settings.tap(R.id.settings_max_zoom_holder)
        val zoom = dialog()
        // The click opens a second dialog with the list, so dialog() now returns that one while
        // zoom still refers to the first.
        zoom.findViewById<android.view.ViewGroup>(androidx.appcompat.R.id.custom)!!.getChildAt(0).performClick()
        // Position 5 in the list is the 16x entry.
        dialog().listView.performItemClick(null, 5, 0)
        ok(zoom)
        assertEquals("16x", settings.text(R.id.settings_max_zoom))
        // A new Settings screen reads the stored value, so the choice was kept.
        assertEquals("16x", openSettings().text(R.id.settings_max_zoom))
    }

    @Test
    fun withoutAllFilesAccessHiddenMediaAndIncludedFoldersAskForIt() {
        val app = RuntimeEnvironment.getApplication()
        // MODE_ERRORED for the manage-external-storage op makes the app see no all-files access.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
        val settings = openSettings()
        for (row in listOf(R.id.settings_show_hidden_items_holder, R.id.settings_manage_included_folders_holder)) {
            settings.tap(row)
            // Both rows answer with the same request for all-files access.
            assertEquals(settings.getString(R.string.storage_access_all_files), message())
            ok()
            // OK leads to the system screen that grants the app all-files access.
            assertEquals(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(settings).nextStartedActivity.action)
        }
        // The hidden-media box stays unchecked, since access was never given.
        assertFalse(settings.checked(R.id.settings_show_hidden_items))
    }

    @Test
    fun cacheAndRecycleBinSizesShowAndClearCacheEmptiesTheCache() {
        val home = Launch.startHome()
        // 200000 bytes put into the cache under thumbs.
        File(home.cacheDir, "thumbs/t.bin").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(200_000)) }
        val deleted = File(Launch.storage, "DCIM/Camera/a.jpg")
        ActivityUtils.deleteFiles(arrayListOf(deleted.path), {}, home) // into the recycle bin
        Launch.settle()
        val settings = openSettings(home)
        // Sizes are computed in the background, so the row stays empty until they arrive.
        Launch.waitUntil { settings.text(R.id.settings_recycle_bin_size) != "" }
        // The bin holds only the picture, so its size is that file's formatted length.
        assertEquals(Formatters.formatSize(deleted.length()), settings.text(R.id.settings_recycle_bin_size))
        val before = settings.text(R.id.settings_clear_cache_size)
        // 200000 bytes are 195.3 kB at 1024 bytes per kB, so the cache shows at least that much.
        assertTrue(before, before.endsWith("kB") && before.substringBefore(" ").toDouble() >= 195.3)
        settings.tap(R.id.settings_clear_cache_holder)
        // Clearing runs in the background, and waiting for the text to change keeps the old value
        // from being read.
        Launch.waitUntil { settings.text(R.id.settings_clear_cache_size) != before }
        assertEquals("0 B", settings.text(R.id.settings_clear_cache_size))
        assertFalse(File(settings.cacheDir, "thumbs/t.bin").exists())
    }

    @Test
    fun exportWritesTheSetValuesThroughTheDocumentPicker() {
        val settings = openSettings()
        // Turns looping on so the exported file has a changed value to look for.
        settings.tap(R.id.settings_loop_videos_holder)
        settings.tap(R.id.settings_export_holder)
        // OK on the export dialog, which then asks the document picker for a file.
        ok()
        val request = shadowOf(settings).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
        assertEquals("settings.txt", request.intent.getStringExtra(Intent.EXTRA_TITLE))
        // the document picker's answer: a document the user created in Download
        val file = File(Launch.storage, "Download/settings.txt").apply { parentFile!!.mkdirs() }
        val uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2Fsettings.txt")
        // The shadow resolver hands out a stream to this file for writes to the URI, so the export
        // lands where the test can read it.
        shadowOf(settings.contentResolver).registerOutputStreamSupplier(uri) { file.outputStream() }
        // Delivers the picker's answer to the screen as a real result would.
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        Launch.settle()
        // The file's text is the failure message; each setting sits on its own key=value line.
        assertTrue(file.readText(), file.readLines().contains("loop_videos=true"))
        // before Android 11 the file is written straight at the path chosen
        val old = File(Launch.storage, "Download/old.txt")
        // PathFilenameAction writes straight to the path and name it is given.
        PathFilenameAction(settings).invoke(old.path, old.name)
        assertTrue(old.readLines().contains("loop_videos=true"))
        // no document picker on the device: a toast says so
        shadowOf(settings.application).checkActivities(true)
        settings.tap(R.id.settings_export_holder)
        ok()
        // The app's toast uses its own view, so the text is read from toast_text.
        assertEquals(settings.getString(R.string.system_service_disabled), ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text).text)
    }

    @Test
    fun aPinSetInSettingsIsAskedAtStartAndAWrongOneRefused() {
        val settings = openSettings()
        settings.tap(R.id.settings_app_password_protection_holder)
        val security = dialog()
        // The PIN tab is chosen before typing.
        security.findViewById<RadioGroup>(R.id.security_tabs)!!.check(R.id.security_tab_pin)
        // The same PIN goes in twice to confirm, with OK pressed on the same dialog after each
        // entry.
        repeat(2) { keys(security.findViewById(R.id.security_pin_tab)!!, "1939"); ok(security) }
        assertTrue(settings.checked(R.id.settings_app_password_protection))
        // the next start asks for the PIN
        val start = Robolectric.buildActivity(PermissionRequiredActivity::class.java).setup().get()
        val pin = Launch.next(start, PinActivity::class.java)
        keys(pin.findViewById(R.id.pin_keypad), "1940")
        // A wrong PIN leaves the keypad screen up with an error and starts nothing.
        pin.tap(R.id.pin_ok)
        assertEquals(pin.getString(R.string.security_wrong), pin.text(R.id.pin_message))
        assertNull(shadowOf(pin).nextStartedActivity)
        keys(pin.findViewById(R.id.pin_keypad), "1939")
        pin.tap(R.id.pin_ok)
        // The right PIN goes back through the entry screen, which then opens home.
        Launch.next(Launch.next(pin, PermissionRequiredActivity::class.java), MainActivity2::class.java)
    }

    @Test
    fun protectionIsTurnedOffWithTheRightPasswordOnly() {
        val settings = openSettings()
        settings.tap(R.id.settings_app_password_protection_holder)
        setPassword("secret")
        ok()
        // turning it off asks the password; a wrong one changes nothing
        settings.tap(R.id.settings_app_password_protection_holder)
        val ask = dialog()
        ask.findViewById<EditText>(R.id.security_password)!!.setText("wrong")
        // A wrong password keeps the dialog open with an error, and protection stays on.
        ok(ask)
        assertEquals(settings.getString(R.string.security_wrong), ask.findViewById<TextView>(R.id.security_message)!!.text.toString())
        assertTrue(AppConfig.getConfig(settings).isAppPasswordProtectionOn())
        ask.findViewById<EditText>(R.id.security_password)!!.setText("secret")
        // The right password turns protection off.
        ok(ask)
        assertFalse(settings.checked(R.id.settings_app_password_protection))
        // The check reads "" with a null default, so the key is still stored, now holding an empty
        // string.
        assertEquals("", AppConfig.getConfig(settings).prefs.getString("app_password_hash", null))
        // startHome expects MainActivity2 right after the entry screen, so a PIN screen here would
        // fail it.
        Launch.startHome()
    }

    @Test
    fun protectedExcludedFoldersAskTheirPassword() {
        val settings = openSettings()
        settings.tap(R.id.settings_excluded_item_password_protection_holder)
        setPassword("folders")
        // The box is checked once both entries are confirmed.
        assertTrue(settings.checked(R.id.settings_excluded_item_password_protection))
        ok()
        settings.tap(R.id.settings_manage_excluded_folders_holder)
        val ask = dialog()
        ask.findViewById<EditText>(R.id.security_password)!!.setText("wrong")
        ok(ask)
        // A wrong password opens nothing.
        assertNull(shadowOf(settings).nextStartedActivity)
        ask.findViewById<EditText>(R.id.security_password)!!.setText("folders")
        ok(ask)
        // The right password opens the excluded-folders screen; next() fails if any other screen
        // starts.
        Launch.next(settings, ExcludedFoldersActivity::class.java)
    }

    @Test
    fun anExcludedFolderLeavesTheAlbumsPageUntilGivenBack() {
        val settings = openSettings()
        settings.tap(R.id.settings_manage_excluded_folders_holder)
        val excluded = Launch.next(settings, ExcludedFoldersActivity::class.java)
        // Walks from the storage into DCIM and then Camera in the picker.
        pick(excluded, "DCIM", "Camera")
        ok()
        val rows = excluded.findViewById<LinearLayout>(R.id.manage_folders_holder)
        assertEquals(File(Launch.storage, "DCIM/Camera").path, rows.getChildAt(0).findViewById<TextView>(R.id.managed_folder_title).text)
        // With Camera excluded and Secret hidden, the Albums page is empty.
        assertEquals(listOf<String>(), albums())
        rows.getChildAt(0).findViewById<View>(R.id.managed_folder_remove).performClick()
        // Removing the row empties the list and shows the placeholder.
        assertEquals(0, rows.childCount)
        assertEquals(View.VISIBLE, excluded.findViewById<View>(R.id.manage_folders_placeholder).visibility)
        // Camera is back once its exclusion is removed.
        assertEquals(listOf("Camera"), albums())
    }

    @Test
    fun anIncludedHiddenFolderShowsUntilRemoved() {
        val settings = openSettings()
        settings.tap(R.id.settings_manage_included_folders_holder)
        val included = Launch.next(settings, IncludedFoldersActivity::class.java)
        pick(included, "Secret")
        ok()
        // Secret now shows without the suffix seen when hidden media are on.
        assertEquals(listOf("Camera", "Secret"), albums())
        included.findViewById<LinearLayout>(R.id.manage_folders_holder).getChildAt(0).findViewById<View>(R.id.managed_folder_remove).performClick()
        assertEquals(listOf("Camera"), albums())
    }

    @Test
    fun theViewersVideoLoopsStartsAndResumesAsSet() {
        // Its time is a minute ahead, so the video is the newest item and is the one viewerIntent
        // taps at position 1.
        val video = Launch.video("DCIM/Camera/v.mp4", modified = System.currentTimeMillis() + 60_000)
        // Registers a 10000 ms duration and no preparation delay for the file's URI, so
        // ShadowMediaPlayer can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Uri.fromFile(video).toString()), ShadowMediaPlayer.MediaInfo(10_000, 0))
        val players = ArrayList<MediaPlayer>()
        // Collects every created player, so the checks can look at the one the viewer made last.
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        val settings = openSettings()
        // Turns on looping, autoplay and remembering the position.
        for (row in listOf(R.id.settings_loop_videos_holder, R.id.settings_autoplay_videos_holder, R.id.settings_remember_last_video_position_holder))
            settings.tap(row)
        val open = viewerIntent()
        // Two openings of the same intent: the first seeks to 3000 ms, and the second must start
        // at that point or later.
        for (time in 1..2) {
            val viewer = Robolectric.buildActivity(ViewPagerShowAllActivity::class.java, open).setup()
            Launch.settle()
            // the display hands the page its surface
            viewer.get().findViewById<TextureView>(R.id.video_surface).surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(false), 9, 9)
            Launch.settle()
            val player = players.last()
            assertTrue(player.isLooping && player.isPlaying)
            // The second player at 3000 ms or later shows that the position from the first viewing
            // was restored.
            if (time == 1) player.seekTo(3_000) else assertTrue(player.currentPosition >= 3_000)
            Launch.settle()
            // Pausing ends the first viewing before the second opening.
            viewer.pause()
        }
    }

    @Test
    fun maxZoomLimitsThePhotoPagesZoom() {
        // max_zoom is stored before the viewer opens, and apply() updates the in-memory value at
        // once.
        AppConfig.getConfig(RuntimeEnvironment.getApplication()).prefs.edit().putInt("max_zoom", 2).apply()
        val photo = page(viewerIntent()).findViewById<SubsamplingScaleImageView>(R.id.subsampling_view)
        pinch(photo)
        // An eightfold spread stops at twice the minimum scale, give or take 0.01.
        assertEquals(2 * photo.minScale, photo.scale, 0.01f)
    }

    @Test
    fun videoGesturesOffLeaveTheVideoUnzoomable() {
        // A minute ahead again, so viewerIntent opens the video.
        Launch.video("DCIM/Camera/v.mp4", modified = System.currentTimeMillis() + 60_000)
        for (allowed in listOf(false, true)) {
            // The second round turns video gestures on first.
            if (allowed) openSettings().tap(R.id.settings_allow_video_gestures_holder)
            val frame = page(viewerIntent()).findViewById<GestureFrameLayout>(R.id.video_surface_frame)
            pinch(frame)
            // The zoom goes above 1 only when gestures are allowed.
            assertEquals(allowed, frame.controller.state.zoom > 1f)
        }
    }

    @Test
    fun deniedPermissionsLeadToTheAppsSystemSettingsAndBack() {
        val app = RuntimeEnvironment.getApplication()
        // Denies every permission the entry screen asks for.
        shadowOf(app).denyPermissions(*PermissionRequiredActivity.PERMISSIONS)
        val start = Robolectric.buildActivity(PermissionRequiredActivity::class.java).setup()
        start.get().tap(R.id.request_permission_button)
        // The dialog's button leads to the app's details screen in system settings.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.open_settings_button).performClick()
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(start.get()).nextStartedActivity.action)
        shadowOf(app).grantPermissions(*PermissionRequiredActivity.PERMISSIONS)
        // Once permissions are granted, coming back restarts the entry screen, which then starts
        // home.
        start.pause().stop().restart()
        Launch.next(start.get(), MainActivity2::class.java)
    }

    @Test
    fun aFolderInAndroidDataIsGrantedThroughTheDocumentPickerFirst() {
        // Creates a folder under Android/data so the picker has an entry to list once access is
        // granted.
        File(Launch.storage, "Android/data/x").mkdirs()
        val settings = openSettings()
        settings.tap(R.id.settings_manage_excluded_folders_holder)
        val excluded = Launch.next(settings, ExcludedFoldersActivity::class.java)
        val list = pick(excluded, "Android", "data")
        // Going into Android/data first asks for a grant through the document picker, and the
        // message names the folder by volume and relative path.
        assertEquals(excluded.getString(R.string.saf_grant_folder, "primary:Android/data"), message())
        ok()
        val request = shadowOf(excluded).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.intent.action)
        // The tree URI that the picker would return for that folder.
        val tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Android/data")
        shadowOf(excluded).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(tree))
        Launch.settle()
        // After the grant, the picker lists x inside the folder.
        assertTrue((0 until list.adapter.count).any { list.adapter.getItem(it) == "x" })
    }
}
