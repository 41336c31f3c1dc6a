/*
 * Shows the media folders as a grid and keeps that grid in step with the disk and the settings.
 * onResume starts runLoad, which on a background thread loads the cached folders, rescans the
 * media store, deletes database rows for folders and files that are gone, and loads again, handing
 * each result to the callback it was given. updateDirectories sorts a loaded list, applies folder
 * covers and stores it as allDirectories. Every redraw goes through updateAdapter on the UI
 * thread, which derives the visible list from allDirectories, currentPath and searchText by way of
 * getDirsToShow. The column count lives in the settings and is applied to the grid's layout
 * manager.
 */
package app.directories

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.adapters.DirectoryAdapter
import app.callbacks2.ActivityHost
import app.database.SelectionMenuListener
import app.filecommands.AppConfig
import app.filecommands.LoadMediaItemsAction
import app.helpers.MediaScanner
import app.helpers.TaskRunner
import app.models.Directory
import app.models.FileItem
import app.paths.PathUtils
import interfaces.MenuRefresher
import kotlin.jvm.internal.Ref
import photogallery.gallery.bestgallery.R
import photogallery.gallery.bestgallery.views.CustomSwipeRefreshLayout
import photogallery.gallery.bestgallery.views.MyGridLayoutManager
import photogallery.gallery.bestgallery.views.MyRecyclerView

/** The Albums page: the folders that hold media, as a grid; pull to refresh, search, pinch and folder navigation. */
class DirectoriesFragment : Fragment() {
    /** The folders shown now (after folder navigation). */
    @JvmField var directories = ArrayList<Directory>()
    /** Every folder of the last load. */
    @JvmField var allDirectories = ArrayList<Directory>()
    /** The folder navigated into ("" = top level) and the way there. */
    @JvmField var currentPath = ""
    /**
     * Back relies on the last entry matching currentPath: from ["/a", "/a/b"], back gives ["/a"]
     * with currentPath "/a", then [] with "".
     */
    @JvmField var visitedPaths = ArrayList<String>()
    /**
     * Set by DirectoriesAdLoadCallback when a load succeeds and cleared when a load fails.
     */
    @JvmField var interstitialAd: q5.a_2? = null
    @JvmField var lastScrollTime = 0L
    /** The folders and the media cached in the database before the running load. */
    @JvmField var primaryPrefs: ArrayList<Directory>? = null
    @JvmField var secondaryPrefs: ArrayList<FileItem>? = null

    /**
     * Cleared both when the view is created and when it is destroyed, so a recreated view never
     * gets views of the old one.
     */
    private val viewCache = HashMap<Int, View>()
    /**
     * Kept so that both a reload and a back step reapply the search.
     */
    private var searchText = ""
    private var pickImages = false
    private var pickVideos = false
    // ends the selection, then goes back up the visited folders; otherwise back goes on to the activity
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val adapter = getDirectoryAdapter()
            // isResumed stops a page that is not in front from taking the back press.
            if (isResumed && adapter != null && adapter.isSelecting) {
                adapter.finishSelection()
            } else if (isResumed && visitedPaths.isNotEmpty()) {
                visitedPaths.removeAt(visitedPaths.size - 1)
                currentPath = visitedPaths.lastOrNull() ?: ""
                // Rebuilds from allDirectories, so getDirsToShow regroups for the parent folder.
                updateAdapter(this@DirectoriesFragment, allDirectories, searchText, false)
            } else {
                // Disabled around the call, or the dispatcher would hand the press straight back
                // to this callback in a loop; it is re-enabled for the next press.
                isEnabled = false
                requireActivity().onBackPressed()
                isEnabled = true
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_directories, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewCache.clear()
        (findViewCached(R.id.directories_fragment_refresh_layout) as CustomSwipeRefreshLayout).setOnRefreshListener(SelectionMenuListener(this))
        (findViewCached(R.id.nested_scroll_view) as NestedScrollView).setOnScrollChangeListener(MenuAlphaScrollListener(this))
        (findViewCached(R.id.directories_search) as EditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Each change filters the full list again at once, without a reload.
                searchText = s?.toString() ?: ""
                updateAdapter(this@DirectoriesFragment, allDirectories, searchText, false)
            }
        })
        val grid = findViewCached(R.id.directories_fragment_grid) as MyRecyclerView
        // Pinching in removes a column so the tiles grow; pinching out adds one.
        grid.zoomListener = object : MyRecyclerView.ZoomListener {
            override fun zoomIn() = changeColumnCount(-1)
            override fun zoomOut() = changeColumnCount(1)
        }
        applyColumnCount()
        // Tied to the view's lifecycle, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        updateMediaFlags()
        q5.a_2.b(requireContext(), "ca-app-pub-0000000000000000/0000000000", g5.e_2(g5.e_2.a_2()), DirectoriesAdLoadCallback(this))
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so changes made elsewhere appear on return.
        loadDirectories()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * Only views that were found are cached. With no view and an empty cache it returns null.
     */
    fun findViewCached(id: Int): View? = viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }

    /**
     * Null before the grid exists or before an adapter is set on it.
     */
    fun getDirectoryAdapter() = (findViewCached(R.id.directories_fragment_grid) as? MyRecyclerView)?.adapter as? DirectoryAdapter

    /** True when the app was opened to pick an image or a video; only those folders are loaded then. */
    fun updateMediaFlags(): Boolean {
        val intent = activity?.intent ?: return false
        val isPick = intent.action == Intent.ACTION_PICK || intent.action == Intent.ACTION_GET_CONTENT
        val type = intent.type ?: ""
        pickImages = isPick && type.startsWith("image/")
        pickVideos = isPick && type.startsWith("video/")
        return isPick
    }

    fun loadDirectories() {
        // Skipped when the page is detached or has no view, since the refresh layout is needed.
        if (!isAdded || view == null) return
        (findViewCached(R.id.directories_fragment_refresh_layout) as CustomSwipeRefreshLayout).isRefreshing = true
        // The fragment is passed both as the target and as the host.
        runLoad(this, requireActivity(), this, pickVideos, pickImages, DirectoriesLoadedCallback(this))
    }

    /** Shows the empty-page text when there is no folder to show. */
    fun showDirectories(dirs: ArrayList<Directory>) {
        directories = dirs
        val placeholder = findViewCached(R.id.directories_empty_placeholder) as TextView
        placeholder.visibility = if (dirs.isEmpty()) View.VISIBLE else View.GONE
    }

    // the media filter of the title popup: All (63), Photos (61) and Videos (2)
    fun refreshWithBinSetting() = refreshWithFilter(63)

    fun refreshWithMediaSetting() = refreshWithFilter(61)

    fun refreshWithSortSetting() = refreshWithFilter(2)

    private fun refreshWithFilter(filter: Int) {
        // The filter is saved first. The reload is posted to the view's queue, so it runs after
        // the spinner is set and reads the new filter.
        AppConfig.getConfig(requireActivity()).setMediaFilter(filter)
        (findViewCached(R.id.directories_fragment_refresh_layout) as CustomSwipeRefreshLayout).isRefreshing = true
        requireView().post(DelayedReloadRunnable(this, pickVideos, pickImages))
    }

    fun showColumnPicker() {
        // The choices run from "1" to "5", with the current count checked. Picking "5" with 3
        // columns gives a change of 4 + 1 - 3 = 2, which lands on 5.
        val counts = (1..MAX_COLUMNS).map { it.toString() }.toTypedArray()
        val current = AppConfig.getConfig(requireActivity()).getColumnCount()
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.column_count)
            .setSingleChoiceItems(counts, current - 1) { dialog, which ->
                changeColumnCount(which + 1 - current)
                dialog.dismiss()
            }
            .show()
    }

    private fun changeColumnCount(change: Int) {
        val config = AppConfig.getConfig(requireActivity())
        val count = config.getColumnCount() + change
        // A count out of range is ignored without saving: zooming out at 5 columns gives 6, and
        // nothing changes.
        if (count < 1 || count > MAX_COLUMNS) return
        // Saved before applyColumnCount reads it; the adapter and the menu are told after the span
        // has changed.
        config.setColumnCount(count)
        applyColumnCount()
        getDirectoryAdapter()?.onColumnCountChanged()
        (activity as? MenuRefresher)?.refreshMenu()
    }

    private fun applyColumnCount() {
        val grid = findViewCached(R.id.directories_fragment_grid) as MyRecyclerView
        (grid.layoutManager as MyGridLayoutManager).spanCount = AppConfig.getConfig(requireActivity()).getColumnCount()
    }

    /** With folder navigation, the folders inside currentPath; folders that share a parent are shown as that parent, to open into. */
    private fun getDirsToShow(dirs: ArrayList<Directory>): ArrayList<Directory> {
        // Without folder navigation, the list is shown as it is.
        if (!AppConfig.getConfig(requireActivity()).isFolderNavigationEnabled()) return dirs
        // Keeps currentPath and its subfolders by a prefix that ends in a slash, so "/a" keeps
        // "/a/x" but not "/ab".
        val inside = if (currentPath.isEmpty()) dirs else dirs.filter { it.path == currentPath || it.path.startsWith("$currentPath/") }
        val shown = ArrayList<Directory>()
        // Only folders that are not already TYPE_DIRECT are grouped, by their parent path.
        val groups = inside.filter { it.type != Directory.TYPE_DIRECT }.groupBy { PathUtils.getParentPath(it.path) }
        for ((path, members) in groups) {
            // A lone folder, or the children of currentPath itself, each show on their own as
            // TYPE_DIRECT. Several folders under another parent become one entry for that parent,
            // whose type holds the member count: /s/A and /s/B at the top level show as "s" with
            // type 2 and the summed media count.
            if (members.size == 1 || path == currentPath) {
                members.mapTo(shown) { copy(it, it.path, it.name, listOf(it), Directory.TYPE_DIRECT) }
            } else {
                shown.add(copy(members[0], path, PathUtils.getFilename(path), members, members.size))
            }
        }
        // TYPE_DIRECT folders are added unchanged; then the whole list is sorted with the pinned
        // ones first.
        inside.filterTo(shown) { it.type == Directory.TYPE_DIRECT }
        return sortDirectories(requireActivity(), shown)
    }

    /**
     * Merges members into one entry: the thumbnail comes from the first, counts and sizes are
     * summed, dates are the latest, and media types are OR-ed. members is never empty here, which
     * matters because maxOf throws on an empty list.
     */
    private fun copy(first: Directory, path: String, name: String, members: List<Directory>, type: Int) = Directory(
        null, path, first.thumbnail, name, members.sumOf { it.mediaCount }, members.maxOf { it.modified },
        members.maxOf { it.taken }, members.sumOf { it.size }, members.fold(0) { types, it -> types or it.mediaTypes }, type
    )

    companion object {
        @JvmField val DEFAULT_VALUE = 0
        private const val MAX_COLUMNS = 5

        // sortedBy is stable, so pinned folders move ahead while each part keeps the order of the
        // settings' sort: pinned /b with sorted [/a, /b, /c] gives [/b, /a, /c].
        private fun sortDirectories(context: Context, dirs: ArrayList<Directory>): ArrayList<Directory> {
            val pinned = AppConfig.getConfig(context).getPinnedFolders()
            return ArrayList(AppConfig.sortDirectories(context, dirs).sortedBy { it.path !in pinned })
        }

        /** Loads the folders in the background: the cached ones first, then those the media store holds now. */
        @JvmStatic
        fun runLoad(fragment: DirectoriesFragment, activity: FragmentActivity, host: DirectoriesFragment, pickVideos: Boolean,
                    pickImages: Boolean, callback: n9.l_2<ArrayList<Directory>, c9.h>) {
            // The whole sequence runs on one background thread in this order. The callback gets
            // results twice: first from the cache, then after the rescan.
            TaskRunner.runInBackground {
                LoadMediaItemsAction(activity, false, false, pickVideos, pickImages, callback).a()
                LoadPlaybackPrefsAction(host).a()
                val scanner = MediaScanner(activity)
                // Duplicates by MediaPathExtractor's key are dropped, and the first of each is
                // kept.
                val found = ArrayList(scanner.getDirectories().distinctBy(MediaPathExtractor.INSTANCE as (Directory) -> Any?))
                val foundPaths = found.mapTo(HashSet()) { it.path }
                // Cached folders that the scan did not find are deleted from the database. With no
                // primaryPrefs, nothing is deleted.
                fragment.primaryPrefs?.filter { it.path !in foundPaths }?.forEach { AppConfig.getDirectoryDao(activity).deleteDirPath(it.path) }
                AppConfig.storeDirectories(activity, found)
                val media = scanner.getFilesFrom("", false, false, true)
                val mediaPaths = media.mapTo(HashSet()) { it.path }
                // A cached file is dropped only when the scan missed it and it is also absent on
                // disk.
                val gone = fragment.secondaryPrefs?.map { it.path }?.filter { it !in mediaPaths && !java.io.File(it).exists() }
                if (!gone.isNullOrEmpty()) AppConfig.getMediaDao(activity).deleteMediaPaths(gone)
                // run is called directly, so the insert finishes on this thread before the second
                // load reads the database.
                InsertMediaRunnable(fragment, media).run()
                LoadMediaItemsAction(activity, false, false, pickVideos, pickImages, callback).a()
                // Queued as a separate background task; the spinner does not wait for it.
                TaskRunner.runInBackground(CleanHiddenFoldersAction(fragment) as () -> Any?)
                // The safe cast covers a view that was destroyed while the load ran.
                activity.runOnUiThread {
                    (fragment.findViewCached(R.id.directories_fragment_refresh_layout) as? CustomSwipeRefreshLayout)?.isRefreshing = false
                }
            }
        }

        /** Shows dirs (sorted), filtered by textToSearch; forceRecreate sets a new adapter. Callable from any thread. */
        @JvmStatic
        fun updateAdapter(fragment: DirectoriesFragment, dirs: ArrayList<Directory>, textToSearch: String, forceRecreate: Boolean) {
            // Without an activity, nothing is shown.
            val activity = fragment.activity ?: return
            activity.runOnUiThread {
                // Checked again on the UI thread, since the view may be gone by the time this
                // runs.
                if (!fragment.isAdded || fragment.view == null) return@runOnUiThread
                val dirsToShow = fragment.getDirsToShow(dirs)
                val adapter = fragment.getDirectoryAdapter()
                // A new adapter gets the unfiltered visible list. The extra call with
                // forceRecreate false then sends the search through the filtering branch;
                // runOnUiThread runs that call at once because it is already on the UI thread.
                if (adapter == null || forceRecreate) {
                    val newAdapter = DirectoryAdapter(activity as ActivityHost, dirsToShow, fragment)
                    fragment.showDirectories(dirsToShow)
                    SetAdapterRunnable(fragment, newAdapter, activity).run()
                    if (textToSearch.isNotEmpty()) updateAdapter(fragment, dirs, textToSearch, false)
                } else {
                    // The list reaches FilterDirectoriesRunnable wrapped in a Ref.ObjectRef.
                    val ref = Ref.ObjectRef<Any>()
                    ref.element = dirsToShow
                    FilterDirectoriesRunnable(textToSearch, ref, fragment).run()
                }
            }
        }

        /** Takes the loaded folders, sorted by the settings with the pinned ones first, with their chosen covers, and shows them. */
        @JvmStatic
        fun updateDirectories(fragment: DirectoriesFragment, dirs: ArrayList<Directory>) {
            // Sorting and the cover checks run on the calling thread; only the list swap and the
            // redraw go to the UI thread.
            val activity = fragment.activity ?: return
            val config = AppConfig.getConfig(activity)
            val sorted = sortDirectories(activity, dirs)
            for (dir in sorted) {
                val cover = config.getFolderCover(dir.path)
                // A cover is used only when one is set and its file still exists; otherwise the
                // folder keeps its own thumbnail.
                if (cover.isNotEmpty() && java.io.File(cover).exists()) dir.thumbnail = cover
            }
            activity.runOnUiThread {
                // Assigned on the UI thread, where the back callback and the search read it.
                fragment.allDirectories = sorted
                updateAdapter(fragment, sorted, fragment.searchText, false)
            }
        }
    }
}
