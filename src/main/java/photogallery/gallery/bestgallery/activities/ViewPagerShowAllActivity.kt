/*
 * Shows media full screen in a swipeable pager, starting from one file named by the intent and
 * then filling in the rest of its folder, the favorites or the recycle bin. onCreate resolves the
 * file path and then redirects, closes, or opens the viewer (directly or after a folder access
 * check); setupViewerFromIntent seeds the list and starts GetMediaAsynctask, whose result passes
 * through applyLoadedItems into setMediaItems and setupPager. currentPosition indexes the list
 * returned by getActiveItems, which is mediaItems unless search or a kept slideshow filter selects
 * currentList; getCurrentItem2 and most UI refreshes read through it. The slideshow runs on
 * handler timers and page animators, and stopSlideshow must run to clear its flags, timers and
 * keep-screen-on.
 */
package photogallery.gallery.bestgallery.activities

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.d1_2
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.viewpager.widget.ViewPager

import app.callbacks2.ScreenActionRunnable
import app.helpers.Formatters
import app.helpers.PlainPageTransformer
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar


import app.callbacks2.AppBarVisibilityTask
import app.callbacks2.InitOnePictureTask
import app.callbacks2.ActivityHost
import app.callbacks2.AnimationRunnable
import app.callbacks2.ViewPagerMenuHandler
import app.callbacks2.ClickHandler
import ui.DeleteFileCallback
import ui.EditClickAction
import app.callbacks2.MenuUpdater
import ui.FolderUnlockCallback
import app.callbacks2.ClickDispatcher3
import app.callbacks2.PendingItemFilter
import app.callbacks2.ToMediaItemFunction
import app.callbacks2.ViewerDeleteAction
import ui.NavigationClickAction
import app.callbacks2.ViewerRunnable
import app.callbacks2.ClickDispatcher
import app.callbacks2.ClickDispatcher2
import app.callbacks2.PageAnimatorListener
import ui.SlideshowAnimatorUpdateListener
import app.callbacks2.ShowAllResumeAction
import app.callbacks2.DeferredRunnable
import app.callbacks2.FullscreenVisibilityListener
import app.callbacks2.ToolbarMenuHandler
import app.callbacks2.DeferredUiAction

import adapters.MediaPagerAdapter

import java.io.File

import app.dialogs.SlideshowDialog
import app.filecommands.ActivityUtils
import app.filecommands.AppConfig
import extensions.CursorUtils
import app.filecommands.FileOperations
import extensions.ViewUtils

import app.directories.GalleryFragment
import app.directories.VideoFragment2
import app.directories.VideoFragment
import fragments.ViewPagerFragment

import asynctasks.GetMediaAsynctask

import app.toast.ToastHelper

import theme.ThemeUtils

import app.paths.PathUtils
import app.helpers.TaskRunner
import app.models.FileItem
import app.models.FolderEntry

import photogallery.gallery.bestgallery.R

/**
 * Hosts the pager and listens to its page changes; fragments reach back through the host overrides
 * for bar toggling, item navigation, external opening and slideshow state.
 */
class ViewPagerShowAllActivity : ActivityHost(), ViewPager.OnPageChangeListener, ViewPagerFragment.FragmentListener {
    var popupMenu: d1_2? = null
    /**
     * True while the system UI is hidden; toggleBars flips it and updateOverlayAlpha fades the
     * overlays to alpha 0 or 1 from it.
     */
    @JvmField var barsHidden = false
    /**
     * Passed to GetMediaAsynctask; set only when the path came from the "path" extra, the show-all
     * setting is on and the path is outside the recycle bin.
     */
    var hideSensitive = false
    @JvmField var slideshowRunning = false
    /**
     * Hash of the list last given to setMediaItems; a load whose filtered list hashes the same
     * leaves the pager alone, so setting this to 0 forces the next load to rebuild it.
     */
    var listHash = 0
    /**
     * Slideshow direction: false steps to higher pager indexes, true to lower ones.
     */
    @JvmField var isReverse = false
    /**
     * Either this or isFilterPending makes getActiveItems read currentList instead of mediaItems.
     */
    var isSearchActive = false
    @JvmField var isFilterPending = false
    /**
     * Request code for the external viewer; its result can ask for the next or previous item.
     */
    val viewRequestCode = 1
    var filePath = ""
    var folderPath = ""
    /**
     * -1 means no item is selected yet, and getCurrentItem2 then returns null.
     */
    @JvmField var currentPosition = -1
    /**
     * Holds only slideshow timers; removeCallbacksAndMessages(null) clears everything on it, so
     * other work posted here would be dropped too.
     */
    val handler = Handler()
    /**
     * Multiplied by 1000 in scheduleSlideshowAdvance, so 5 gives a 5000 ms pause per image.
     */
    @JvmField var slideshowDelaySeconds = 5
    var currentList = ArrayList<FileItem>()
    @JvmField var pendingIndex = -1
    @JvmField var mediaItems = ArrayList<FileItem>()
    /**
     * Paths of favorite items; each item's isFavorite flag is refreshed from this list by path
     * before the menu is updated.
     */
    @JvmField var favoritePaths = ArrayList<String>()
    @JvmField val extraPaths = ArrayList<String>()

    companion object {
        // Start index findStartPosition falls back to when no item matches the opened file.
        const val NO_FIELD_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set before any findViewById below.
        setContentView(R.layout.activity_medium)
        updateCurrentItemState()

        val appBarParam = findViewById<AppBarLayout>(R.id.medium_viewer_appbar).layoutParams as RelativeLayout.LayoutParams
        // The window is laid out under the status bar by setupWindow, so the app bar is pushed
        // down by its height.
        appBarParam.topMargin = AppConfig.getStatusBarHeight(this)
        findViewById<MaterialToolbar>(R.id.medium_viewer_toolbar).setOnMenuItemClickListener(ToolbarMenuHandler(this))
        findViewById<MaterialToolbar>(R.id.medium_viewer_toolbar).setNavigationOnClickListener(NavigationClickAction(3, this))
        window.decorView.setBackgroundColor(ThemeUtils.getBackgroundColor(this))
        val shadowParam = findViewById<ImageView>(R.id.top_shadow).layoutParams
        // The top shadow spans the status bar, the action bar and 10 more pixels.
        shadowParam.height = AppConfig.getStatusBarHeight(this) + AppConfig.getActionBarHeight(this) + 10
        setupWindow()
        (GalleryFragment.cachedMedia.clone() as ArrayList<FileItem>).filterNotNullTo(mediaItems)

        val data = intent.data
        // false when the given path can't be shown and the activity has to close
        val isOpened = run openPath@{
            if (data != null) {
                var cursor: Cursor? = null
                try {
                    // The "_data" column holds the file path for media store URIs.
                    val proj = arrayOf("_data")
                    cursor = contentResolver.query(data, proj, null, null, null)
                    if (cursor != null && cursor.moveToFirst()) {
                        filePath = CursorUtils.getStringValue(cursor, "_data")
                    }
                } catch (e: Exception) {
                    // a provider without the data column gives no path here; the checks below handle that as an empty path
                } finally {
                    cursor?.close()
                }
            } else {
                try {
                    filePath = intent.getStringExtra("path") ?: ""
                    // Example: show-all on and a path of a normal folder gives true; an empty path
                    // or one under the recycle bin path gives false.
                    hideSensitive = AppConfig.getConfig(this).showAll() && filePath.isNotEmpty() &&
                        !filePath.startsWith(FileOperations.getRecycleBinPath(this))
                } catch (e: Exception) {
                    AppConfig.showErrorToast(this, e)
                    return@openPath false
                }
            }
            // This extra overrides the path from either source; openWithExternalApp sets it when
            // it opens a file through a content URI.
            if (intent.extras?.containsKey("real_file_path_2") == true) {
                filePath = intent.extras!!.getString("real_file_path_2")!!
            }

            if (filePath.isNotEmpty()) {
                // The activity is relaunched with portrait_path set, so the new instance skips
                // this branch; its "path" extra is the grandparent folder plus the file name, e.g.
                // /a/b/c/x.jpg becomes /a/x.jpg.
                if (PathUtils.isPortrait(filePath) && intent.getStringExtra("portrait_path").orEmpty() == "") {
                    val newIntent = Intent(this, ViewPagerShowAllActivity::class.java)
                    newIntent.putExtras(intent.extras!!)
                    newIntent.putExtra("portrait_path", filePath)
                    newIntent.putExtra("path", PathUtils.getParentPath(PathUtils.getParentPath(filePath)) + "/" + PathUtils.getFilename(filePath))
                    startActivity(newIntent)
                    return@openPath false
                }

                // A missing file closes the viewer, unless this instance came from the portrait
                // redirect.
                if (!FileOperations.fileExists(this, filePath, null) && intent.getStringExtra("portrait_path").orEmpty() == "") {
                    return@openPath false
                }
                ActivityUtils.showSystemUI(this)
                // With skip_authentication the viewer is set up at once; otherwise the parent
                // folder's access check runs with FolderUnlockCallback as its continuation.
                if (intent.getBooleanExtra("skip_authentication", false)) {
                    setupViewerFromIntent()
                } else {
                    ActivityUtils.checkFolderAccess(this, PathUtils.getParentPath(filePath), FolderUnlockCallback(this))
                }
                return@openPath true
            }

            // Only an empty path reaches this point.
            ToastHelper(application).show(
                getString(R.string.unknown_error_occurred),
                R.drawable.ic_toast_fail,
                ContextCompat.getDrawable(application, R.drawable.bg_toast_red),
                false
            )
            false
        }
        if (!isOpened) {
            finish()
        }

        TaskRunner.runInBackground(InitOnePictureTask(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the temporary show-hidden setting that setupViewerFromIntent turns on for hidden
        // files opened by a view intent.
        if (intent.extras?.containsKey("is_view_intent") == true) {
            AppConfig.getConfig(this).setTemporarilyShowHidden(false)
        }
        // The cached list is kept only when another gallery screen opened this viewer.
        if (AppConfig.getConfig(this).prefs.getBoolean("is_third_party_intent", false)) {
            AppConfig.getConfig(this).setThirdPartyIntent(false)
            if (intent.extras == null || !intent.getBooleanExtra("is_from_gallery", false)) {
                mediaItems.clear()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        window.navigationBarColor = Color.TRANSPARENT
        setupBottomActions()
        // Brightness is raised for this window only, through its layout attributes.
        if (AppConfig.getConfig(this).maxBrightness()) {
            val attributes = window.attributes
            attributes.screenBrightness = 1.0f
            window.attributes = attributes
        }
        updateCurrentItemState()

        // Value 1 follows the sensor and 0 leaves orientation to the system; value 2 is handled
        // per item by applyAutoOrientation.
        if (AppConfig.getConfig(this).screenRotation() == 1) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else if (AppConfig.getConfig(this).screenRotation() == 0) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        val currentItem = getCurrentItem2()
        val currentPath = if (currentItem?.name != null) {
            currentItem.name
        } else {
            PathUtils.getFilename(filePath)
        }

        runOnUiThread(ViewerRunnable(3, this))
    }

    fun deleteCurrentFile() {
        // Does nothing when no item is selected.
        val medium = getCurrentItem2() ?: return
        val path = medium.path
        // Only non-directory media files are deleted.
        if (path != null && !FileOperations.isDirectory(this, path) && PathUtils.isMediaFile(path)) {
            val fileDirItem = medium.toFolderEntry()
            // With the recycle bin on, items outside it go through ViewerDeleteAction; items
            // already in the bin, or any item with the bin off, go through DeleteFileCallback.
            // Both first pass through handlePathAccess.
            if (AppConfig.getConfig(this).isRecycleBinEnabled() && !getCurrentItem2()!!.isInRecycleBin()) {
                handlePathAccess(fileDirItem.path, ViewerDeleteAction(this, fileDirItem, path))
                return
            }
            handlePathAccess(fileDirItem.path, DeleteFileCallback(this, fileDirItem))
        }
    }

    fun setupViewerFromIntent() {
        if (intent.extras?.containsKey("is_view_intent") == true) {
            val file = File(filePath)
            var isHidden = false

            // a file counts as hidden if it or any parent folder is hidden or holds a .nomedia file
            if (file.isHidden) {
                isHidden = true
            } else {
                var currentDir = file.parentFile
                while (currentDir != null) {
                    if (currentDir.isHidden) {
                        isHidden = true
                        break
                    }
                    val files = currentDir.list()
                    // Any entry whose name begins with ".nomedia" counts, not just an exact match.
                    if (files != null && files.any { it.startsWith(".nomedia") }) {
                        isHidden = true
                        break
                    }
                    // Stops at the root, whose parentFile would end the loop anyway.
                    if (currentDir.absolutePath == "/") break
                    currentDir = currentDir.parentFile
                }
            }

            // Hidden files are shown for this session only, so the folder load includes the opened
            // file; onDestroy resets the setting.
            if (isHidden && !AppConfig.getConfig(this).shouldShowHidden()) {
                AppConfig.getConfig(this).setTemporarilyShowHidden(true)
            }
            AppConfig.getConfig(this).setThirdPartyIntent(true)
        }

        val showFavorites = intent.getBooleanExtra("show_favorites", false)
        val showRecycleBin = intent.getBooleanExtra("show_recycle_bin", false)

        // "favorites" and "recycle_bin" are names understood by the media loader rather than real
        // folders, so they take the place of a parent path.
        folderPath = if (showFavorites) {
            "favorites"
        } else if (showRecycleBin) {
            "recycle_bin"
        } else {
            PathUtils.getParentPath(filePath)
        }

        // Title shows the date and subtitle the time of the file's last change.
        findViewById<TextView>(R.id.medium_viewer_toolbar_title).text =
            Formatters.formatDate(FolderEntry(filePath, PathUtils.getFilename(filePath), FileOperations.isDirectory(this, filePath)).getLastModified(this), this)
        findViewById<TextView>(R.id.medium_viewer_toolbar_subtitle).text =
            Formatters.formatTime(FolderEntry(filePath, PathUtils.getFilename(filePath), FileOperations.isDirectory(this, filePath)).getLastModified(this), this)

        // Runs after the pager's first layout, using the cached list with firstLoad true so the
        // start position is searched for the opened file.
        ViewUtils.onGlobalLayout(findViewById<ViewPager>(R.id.view_pager)) {
            if (!isDestroyed && mediaItems.isNotEmpty()) {
                applyLoadedItems(mediaItems, true)
                if (intent.getBooleanExtra("slideshow_start_on_enter", false)) {
                    SlideshowDialog(this, ShowAllResumeAction(this))
                }
            }
        }

        // With no cached items, a single item built from the path is shown at once; favorites are
        // left out because the file might not be one. Its time, size and duration fields stay 0.
        if (mediaItems.isEmpty() && filePath.isNotEmpty() && folderPath != "favorites") {
            val name = PathUtils.getFilename(filePath)
            val path = PathUtils.getParentPath(filePath)
            val type = getMediaType(filePath)
            mediaItems.add(FileItem(null, name, filePath, path, 0L, 0L, 0L, type, 0, false, 0L))
            applyLoadedItems(mediaItems, true)
        }

        // The full folder list arrives later and replaces the pager only when its hash differs
        // from listHash.
        loadMediaAsync(true)
        // Two pages on each side stay loaded, so neighbors are ready when swiping.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 2

        if (AppConfig.getConfig(this).blackBackground()) {
            findViewById<ViewPager>(R.id.view_pager).background = ColorDrawable(Color.BLACK)
        }

        if (AppConfig.getConfig(this).hideSystemUI()) {
            ViewUtils.onGlobalLayout(findViewById<ViewPager>(R.id.view_pager)) {
                Handler().postDelayed(ScreenActionRunnable(6, this), 500L)
            }
        }

        window.decorView.setOnSystemUiVisibilityChangeListener(FullscreenVisibilityListener(this))

        // A camera review intent can name a file the media database does not know yet; a row is
        // added with the current time as its timestamps and, for videos (type 2) only, a read
        // duration, with 0 when none is found.
        if (intent.action == "com.android.camera.action.REVIEW") {
            TaskRunner.runInBackground {
                if (AppConfig.getMediaDao(this).getMediaFromPath(filePath).isEmpty()) {
                    val fileName = PathUtils.getFilename(filePath)
                    val path = PathUtils.getParentPath(filePath)
                    val type = getMediaType(filePath)
                    val isFavorite = AppConfig.getFavoritesDao(this).isFavorite(filePath)
                    val videoDuration = if (type == 2) AppConfig.getVideoDuration(this, filePath) else null
                    val duration = videoDuration ?: 0
                    val timestamp = System.currentTimeMillis()
                    val item = FileItem(null, fileName, filePath, path, timestamp, timestamp, File(filePath).length(), type, duration, isFavorite, 0L)
                    AppConfig.getMediaDao(this).insert(item)
                }
            }
        }
    }

    /**
     * Checks run in order and the first match wins, so a path that passes isVideo is 2 even if a
     * later check would also pass; anything unmatched is 1.
     */
    fun getMediaType(path: String): Int {
        return when {
            PathUtils.isVideo(path) -> 2
            PathUtils.isGif(path) -> 4
            PathUtils.isSvg(path) -> 16
            PathUtils.isRaw(path) -> 8
            PathUtils.isPortrait(path) -> 32
            else -> 1
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Bar sizes change with orientation, so paddings and the app bar margin are measured
        // again.
        updateBottomBarPadding()
        val appBarParam = findViewById<AppBarLayout>(R.id.medium_viewer_appbar).layoutParams as RelativeLayout.LayoutParams
        appBarParam.topMargin = AppConfig.getStatusBarHeight(this)
    }

    override fun onPause() {
        super.onPause()
        // Stops the slideshow so its timers do not advance pages while the activity is paused.
        stopSlideshow()
    }

    fun applyLoadedItems(newMedia: ArrayList<FileItem>, firstLoad: Boolean) {
        // Items are filtered by PendingItemFilter and converted by ToMediaItemFunction before any
        // comparison.
        val result = newMedia.asSequence().filter(PendingItemFilter(this)).map(ToMediaItemFunction.INSTANCE).toCollection(ArrayList())
        var isState = false
        if (result.isEmpty()) {
            // An empty result closes the viewer, after the empty-folder cleanup in
            // registerItemIfMissing.
            registerItemIfMissing()
            finish()
            isState = true
        }
        if (!isState && result.hashCode() != listHash) {
            val fl = getCurrentFragment() as? VideoFragment
            // The pager is kept only when the current page is a VideoFragment with checkNotify set
            // and the viewer was opened from the gallery; if either is false, the list is applied.
            if (!(fl != null && fl.checkNotify) || !intent.getBooleanExtra("is_from_gallery", false)) {
                setMediaItems(result, firstLoad)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        // An OK result with data resets the position and hash, so the reload rebuilds the pager
        // and looks for the start item again.
        if (requestCode == 1005 && resultCode == Activity.RESULT_OK && resultData != null) {
            currentPosition = -1
            listHash = 0
            loadMediaAsync(false)
        } else if (requestCode == 1004 && resultCode == Activity.RESULT_OK) {
            ToastHelper(application).show(
                getString(R.string.wallpaper_set_successfully),
                R.drawable.ic_toast_ok,
                ContextCompat.getDrawable(application, R.drawable.bg_toast_green),
                false
            )
        } else if (requestCode == viewRequestCode && resultCode == Activity.RESULT_OK && resultData != null) {
            // The external viewer asks to step to a neighbor; the pager moves without animation.
            if (resultData.getBooleanExtra("go_to_next_item", false)) {
                goToNextItem()
            } else if (resultData.getBooleanExtra("go_to_prev_item", false)) {
                goToPreviousItem()
            }
        }
        super.onActivityResult(requestCode, resultCode, resultData)
    }

    override fun toggleBars() {
        barsHidden = !barsHidden
        if (barsHidden) {
            ActivityUtils.hideSystemUI(this)
        } else {
            // Showing the bars also ends a running slideshow.
            stopSlideshow()
            ActivityUtils.showSystemUI(this)
        }
        updateOverlayAlpha()
    }

    fun registerItemIfMissing() {
        // When the folder's list came back empty and empty-folder deletion is on, the folder is
        // deleted and dropped from the database, but only if it is a real, non-system directory
        // whose child count is still 0 on the background thread.
        if (AppConfig.getConfig(this).deleteEmptyFolders()) {
            val folderEntry = FolderEntry(folderPath, PathUtils.getFilename(folderPath), File(folderPath).isDirectory)
            if (!PathUtils.isSystemFolder(folderEntry.path) && folderEntry.isDirectory) {
                TaskRunner.runInBackground {
                    if (folderEntry.getChildrenCount(this, true) == 0) {
                        ActivityUtils.deleteFile(this, folderEntry, true, true, null)
                        ActivityUtils.removeFolderFromDatabase(this, folderPath)
                    }
                }
            }
        }
    }

    fun setMediaItems(value: ArrayList<FileItem>, b: Boolean) {
        // The hash is stored first so a later load of the same list is skipped.
        listHash = value.hashCode()
        mediaItems = value
        // A first load, or a list with no selection yet, searches for the opened file; otherwise
        // the old index is kept and getCurrentItem2 clamps it to the new list.
        if (b || currentPosition == -1) {
            val startPosition = findStartPosition(value)
            currentPosition = startPosition
            if (startPosition == -1) {
                Math.min(startPosition, value.lastIndex)
            }
        }
        runOnUiThread(ViewerRunnable(3, this))
        // The adapter gets its own copy, so later changes to mediaItems do not alter the pager's
        // list.
        setupPager(ArrayList(mediaItems))
        updateCurrentItemState()
        applyAutoOrientation()
        setupBottomActions()
    }

    fun updateCurrentItemState() {
        val item = getCurrentItem2() ?: return
        // Favorites are refreshed before the menu update so it reads the current flag.
        item.isFavorite = favoritePaths.contains(item.path)
        // Example: ".x_image" or ".x_video" counts as portrait; "x_image" does not, lacking the
        // leading dot.
        val isPortrait = item.name.startsWith(".") &&
            (item.name.endsWith("_video") || item.name.endsWith("_image"))
        runOnUiThread(MenuUpdater(this, item, isPortrait, 2))
    }

    fun loadMediaAsync(isPortrait: Boolean) {
        // folders flagged with 0x4000 are not reloaded when opened from the gallery
        if ((AppConfig.getConfig(this).getFolderSorting(folderPath) and 0x4000) != 0 &&
            intent.getBooleanExtra("is_from_gallery", false)
        ) {
            return
        }

        // The parameter is passed on as firstLoad, so true makes applyLoadedItems search the start
        // position again.
        GetMediaAsynctask(
            applicationContext,
            folderPath,
            false,
            false,
            hideSensitive
        ) { list ->
            applyLoadedItems(list, isPortrait)
        }.execute()
    }

    fun setupPager(medium: List<FileItem>) {
        // A new adapter is built on every call rather than updating the old one.
        val adapter = MediaPagerAdapter(this, supportFragmentManager, medium)
        if (!isDestroyed) {
            // Example: with currentPosition 7 the flag is false while the adapter is attached and
            // is set back to true right after.
            adapter.shouldInitFragment = currentPosition < 5
            val pager = findViewById<ViewPager>(R.id.view_pager)
            // The listener is detached while the adapter is swapped and reattached before the page
            // is set.
            pager.removeOnPageChangeListener(this)
            pager.adapter = adapter
            adapter.shouldInitFragment = true
            pager.addOnPageChangeListener(this)
            pager.currentItem = currentPosition
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Setting the pager to the stored position, as setupPager does, is therefore a no-op here.
        if (currentPosition != position) {
            currentPosition = position
            runOnUiThread(ViewerRunnable(3, this))
            updateCurrentItemState()
            scheduleSlideshowAdvance()
        }
    }

    fun scheduleSlideshowAdvance() {
        // Any earlier slideshow timer is dropped, so only one advance is ever pending.
        handler.removeCallbacksAndMessages(null)
        if (slideshowRunning) {
            // Items other than images, GIFs and SVGs get no timer; a current VideoFragment is told
            // to play instead.
            if (!getCurrentItem2()!!.isImage() && !getCurrentItem2()!!.isGif() && !getCurrentItem2()!!.isSvg()) {
                (getCurrentFragment() as? VideoFragment)?.playVideo()
                return
            }
            // Example: a delay of 5 posts the advance 5000 ms from now.
            handler.postDelayed(DeferredRunnable(1, this), slideshowDelaySeconds * 1000L)
        }
    }

    fun findStartPosition(media: List<FileItem>): Int {
        var index = 0
        // Side effect: currentPosition becomes 0 before the search.
        currentPosition = NO_FIELD_VALUE
        for (item in media) {
            val currentPortrait = intent.getStringExtra("portrait_path").orEmpty()
            // For a portrait redirect, an item matches when its name equals any file name in the
            // portrait file's folder; otherwise it must match the opened path exactly.
            if (currentPortrait != "") {
                val files = File(currentPortrait).parentFile?.list()
                if (files != null) {
                    for (file in files) {
                        if (item.name == file) {
                            // First match wins; e.g. items [a, b, c] with b matching give 1.
                            return index
                        }
                    }
                }
            } else if (item.path == filePath) {
                return index
            }
            index++
        }
        // Still 0 when nothing matched, so the pager opens at the first item.
        return currentPosition
    }

    fun navigateToAdjacentSlideshowItem() {
        // Animation setting 0 jumps pages without animation; any other value fakes a drag across
        // the pager's width.
        if (AppConfig.getConfig(this).slideshowAnimation() == 0) {
            val forward = !isReverse
            val currentItem = findViewById<ViewPager>(R.id.view_pager).currentItem
            val nextPos = if (forward) currentItem + 1 else currentItem - 1
            // Example: with 10 pages, forward from index 9 gives 10, past the end, and backward
            // from 0 gives -1; both end the slideshow.
            if (nextPos != -1 && nextPos <= findViewById<ViewPager>(R.id.view_pager).adapter!!.count - 1) {
                findViewById<ViewPager>(R.id.view_pager).setCurrentItem(nextPos, false)
                return
            }
            onSlideshowEnd(forward)
        } else {
            val forward = !isReverse
            val currentItem = findViewById<ViewPager>(R.id.view_pager).currentItem
            val anim = ValueAnimator.ofInt(0, findViewById<ViewPager>(R.id.view_pager).width)
            anim.addListener(PageAnimatorListener(this, currentItem, forward))

            // Setting 1 uses a 500 ms decelerating drag; other values take 1500 ms with the
            // animator's default interpolator.
            anim.duration = if (AppConfig.getConfig(this).slideshowAnimation() == 1) {
                anim.interpolator = DecelerateInterpolator()
                500L
            } else {
                1500L
            }
            anim.addUpdateListener(SlideshowAnimatorUpdateListener(this, forward))

            // The fake drag starts before the animator, whose listeners move and finish it.
            findViewById<ViewPager>(R.id.view_pager).beginFakeDrag()
            anim.start()
        }
    }

    /**
     * The parameter is the forward flag: looping wraps a forward run to the first page and a
     * backward run to the last.
     */
    fun onSlideshowEnd(left: Boolean) {
        if (AppConfig.getConfig(this).prefs.getBoolean("loop_slideshow", false)) {
            if (left) {
                findViewById<ViewPager>(R.id.view_pager).setCurrentItem(0, false)
            } else {
                findViewById<ViewPager>(R.id.view_pager).setCurrentItem(findViewById<ViewPager>(R.id.view_pager).adapter!!.count - 1, false)
            }
        } else {
            stopSlideshow()
            ToastHelper(application).show(
                getString(R.string.slideshow_ended),
                null,
                ContextCompat.getDrawable(application, R.drawable.bg_toast_blue),
                false
            )
        }
    }

    fun setupBottomActions() {
        val item = getCurrentItem2()
        // Edit is hidden for videos and when no item is selected.
        ViewUtils.beVisibleIf(findViewById<LinearLayout>(R.id.bottom_viewpager_edit), item != null && !item.isVideo())

        findViewById<LinearLayout>(R.id.bottom_viewpager_edit).setOnClickListener(EditClickAction(5, this))
        findViewById<LinearLayout>(R.id.bottom_viewpager_share).setOnClickListener(ClickDispatcher2(4, this))
        findViewById<LinearLayout>(R.id.bottom_viewpager_delete).setOnClickListener(ClickHandler(3, this))
        findViewById<LinearLayout>(R.id.bottom_viewpager_best_hide).setOnClickListener(ClickDispatcher3(4, this))
        findViewById<LinearLayout>(R.id.bottom_viewpager_more).setOnClickListener(ClickHandler(4, this))
        findViewById<TextView>(R.id.bottom_save_rotated_center).setOnClickListener(ClickDispatcher3(5, this))
        findViewById<TextView>(R.id.bottom_save_rotated_ok).setOnClickListener(ClickDispatcher(this, 5))
        updateBottomBarPadding()
    }

    fun showPopupMenu(view: View) {
        popupMenu = d1_2(this, view)
        popupMenu!!.a().inflate(R.menu.bottom_menu_viewpager, popupMenu!!.b)
        popupMenu!!.b()
        popupMenu!!.e = ViewPagerMenuHandler(this)

        // With no selected item, the item-specific visibility below is skipped.
        val item = getCurrentItem2() ?: return
        item.isFavorite = favoritePaths.contains(item.path)
        getCurrentPhotoFragment()

        // Rename is hidden for recycle bin items, print shows for images and raw files, restore
        // only for paths under the recycle bin, and set-as only for images.
        popupMenu!!.b.findItem(R.id.bottom_viewpager_menu_rename).isVisible = !item.isInRecycleBin()
        popupMenu!!.b.findItem(R.id.bottom_viewpager_menu_print).isVisible = item.isImage() || item.isRaw()
        popupMenu!!.b.findItem(R.id.bottom_viewpager_menu_restore_file).isVisible = item.path.startsWith(FileOperations.getRecycleBinPath(this))
        popupMenu!!.b.findItem(R.id.bottom_viewpager_menu_set_as).isVisible = item.isImage()
        popupMenu!!.c()
    }

    fun updateBottomBarPadding() {
        val actionsHeight = resources.getDimension(R.dimen.bottom_actions_height).toInt()
        // The bottom bar's height adds the navigation bar height to its own dimension, since the
        // window draws under the navigation bar.
        findViewById<View>(R.id.bottom_actions).layoutParams.height = AppConfig.getNavigationBarHeight(this) + actionsHeight
        ViewUtils.updateLayout(findViewById<View>(R.id.bottom_actions))

        // In landscape with a side navigation bar, the toolbar is padded on the right by its width
        // so actions are not covered.
        if (!AppConfig.isPortraitMode(this) && AppConfig.hasNavigationBar(this) && AppConfig.getNavigationBarWidth(this) > 0) {
            findViewById<MaterialToolbar>(R.id.medium_viewer_toolbar).setPadding(0, 0, AppConfig.getNavigationBarWidth(this), 0)
        } else {
            findViewById<MaterialToolbar>(R.id.medium_viewer_toolbar).setPadding(0, 0, 0, 0)
        }
    }

    fun updateOverlayAlpha() {
        val pagerAdapter = findViewById<ViewPager>(R.id.view_pager).adapter
        if (pagerAdapter != null) {
            val adapter = pagerAdapter as MediaPagerAdapter
            // Every live fragment is told of the new fullscreen state before the overlays fade.
            for ((position, fragment) in adapter.fragments) {
                fragment.fullscreenToggled(barsHidden)
            }

            // The overlays fade to 0 when the bars are hidden and back to 1 when shown; with no
            // adapter yet nothing changes.
            val alpha = if (barsHidden) 0f else 1f
            findViewById<ImageView>(R.id.top_shadow).animate().alpha(alpha).start()

            findViewById<View>(R.id.bottom_actions).animate().alpha(alpha)
                .withStartAction(ScreenActionRunnable(5, this))
                .withEndAction(AnimationRunnable(this, alpha, 1))
                .start()

            findViewById<AppBarLayout>(R.id.medium_viewer_appbar).animate().alpha(alpha)
                .withStartAction(DeferredUiAction(1, this))
                .withEndAction(AppBarVisibilityTask(this, alpha))
                .start()
        }
    }

    fun stopSlideshow() {
        if (slideshowRunning) {
            // The plain transformer replaces whatever transformer the slideshow set.
            findViewById<ViewPager>(R.id.view_pager).setPageTransformer(false, PlainPageTransformer())
            slideshowRunning = false
            ActivityUtils.showSystemUI(this)
            handler.removeCallbacksAndMessages(null)
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            isSearchActive = false
            // With the keep-filter setting, isFilterPending stays set, so getActiveItems keeps
            // reading currentList after the slideshow.
            if (AppConfig.getConfig(this).keepSlideshowFilter()) {
                isFilterPending = true
            }
        }
    }

    override fun isSlideshowActive(): Boolean {
        // Advances the slideshow before answering; when that hits the end without looping,
        // stopSlideshow runs and false is returned.
        if (slideshowRunning) navigateToAdjacentSlideshowItem()
        return slideshowRunning
    }

    override fun isSlideshowRunning(): Boolean {
        return slideshowRunning
    }

    override fun openWithExternalApp(path: String) {
        ActivityUtils.hideKeyboard(this)
        // The URI and MIME lookup run on a background thread.
        TaskRunner.runInBackground {
            val uri = ActivityUtils.getUriForPath(this, path, "photogallery.gallery.bestgallery")
            if (uri != null) {
                val mimeType = AppConfig.getMimeType(this, uri, path)
                val viewIntent = Intent().apply {
                    action = Intent.ACTION_VIEW
                    setDataAndType(uri, mimeType)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    putExtra("is_from_gallery", true)
                    // The real path travels with the intent, so a viewer of this kind opened by it
                    // can show the file even when the content URI gives no path.
                    putExtra("real_file_path_2", path)
                    // Example: at index 0 no previous item is offered; at the last index of
                    // mediaItems no next item is.
                    putExtra("show_prev_item", findViewById<ViewPager>(R.id.view_pager).currentItem != 0)
                    putExtra("show_next_item", findViewById<ViewPager>(R.id.view_pager).currentItem != mediaItems.lastIndex)
                }
                try {
                    startActivityForResult(viewIntent, viewRequestCode)
                } catch (e: ActivityNotFoundException) {
                    // When no app handles the exact MIME type, a generic type is tried before
                    // showing the toast.
                    if (!ActivityUtils.tryOpenWithGenericMime(this, viewIntent, mimeType, uri)) {
                        ToastHelper(application).show(
                            getString(R.string.no_app_found),
                            R.drawable.ic_toast_fail,
                            ContextCompat.getDrawable(application, R.drawable.bg_toast_red),
                            false
                        )
                    }
                } catch (e: Exception) {
                    AppConfig.showErrorToast(this, e)
                }
            }
        }
    }

    override fun goToPreviousItem() {
        findViewById<ViewPager>(R.id.view_pager).setCurrentItem(findViewById<ViewPager>(R.id.view_pager).currentItem - 1, false)
        // The new item may need a different orientation when auto-rotation is on.
        applyAutoOrientation()
    }

    override fun goToNextItem() {
        findViewById<ViewPager>(R.id.view_pager).setCurrentItem(findViewById<ViewPager>(R.id.view_pager).currentItem + 1, false)
        applyAutoOrientation()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun applyAutoOrientation() {
        // Only the auto-rotate setting (2) picks orientation from the item's size.
        if (AppConfig.getConfig(this).screenRotation() == 2) {
            val isRotated = try {
                val orientation = ExifInterface(getCurrentPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)
                // EXIF rotations of 90 or 270 degrees swap width and height; an unreadable file
                // counts as not rotated.
                orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270
            } catch (e: Exception) {
                false
            }

            val resolution = AppConfig.getResolution(applicationContext, getCurrentPath()) ?: return
            val width = if (isRotated) resolution.y else resolution.x
            val height = if (isRotated) resolution.x else resolution.y
            // Example: 4000 x 3000 with ROTATE_90 becomes 3000 x 4000, so portrait; a square image
            // leaves the orientation unchanged.
            if (width > height) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else if (width < height) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    fun getCurrentFragment(): ViewPagerFragment? {
        val adapter = findViewById<ViewPager>(R.id.view_pager).adapter as? MediaPagerAdapter
        // Looks up by the pager's current item, not by currentPosition, and is null before an
        // adapter is set.
        return adapter?.fragments?.get(findViewById<ViewPager>(R.id.view_pager).currentItem)
    }

    fun getCurrentPhotoFragment(): VideoFragment2? {
        return getCurrentFragment() as? VideoFragment2
    }

    fun getCurrentPath(): String {
        return getCurrentItem2()?.path ?: ""
    }

    fun getActiveItems(): List<FileItem> {
        return if (!isSearchActive && !isFilterPending) mediaItems else currentList
    }

    fun getCurrentItem2(): FileItem? {
        return if (getActiveItems().isNotEmpty() && currentPosition != -1) {
            // The index is clamped to the list, e.g. currentPosition 8 with 5 items reads index 4.
            getActiveItems()[Math.min(currentPosition, getActiveItems().lastIndex)]
        } else {
            null
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // State 0 is the idle state, so orientation is reapplied once a swipe settles.
        if (state == 0 && getCurrentItem2() != null) {
            applyAutoOrientation()
        }
    }

    /** The viewer draws under the status and navigation bars; its own bars are padded by their sizes. */
    fun setupWindow() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        // A transparent status bar lets the content show through behind the padded app bar.
        window.statusBarColor = Color.TRANSPARENT
    }
}
