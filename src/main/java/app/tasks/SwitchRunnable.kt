/*
 * Dispatches deferred UI work on a type code. The run method casts its one target to the class
 * each branch needs and acts on it, so the caller must pair code and target correctly. The folder
 * branch does the most work. The first time its grid has no adapter, it builds a MediaAdapter over
 * FolderFragment.allMedia; on later calls it only swaps in new items or starts a background
 * search. Because it changes views held by the fragment, run belongs on the main thread while the
 * fragment is attached, since requireActivity throws otherwise.
 */
package app.tasks

import adapters.MediaAdapter
import android.app.Activity
import androidx.core.app.ActivityCompat
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.filecommands.AppConfig
import app.directories.GalleryFragment
import app.directories.FolderFragment
import fragments.SearchItemCallback
import app.directories.NameMatchComparator
import app.dialogs.HeaderSpanSizeLookup
import app.directories.LoadFolderMediaAction
import app.helpers.TaskRunner
import app.helpers.MediaScanner
import app.models.MediaItem
import app.models.FileItem
import photogallery.gallery.bestgallery.R
import photogallery.gallery.bestgallery.library.recyclerviewfastscroller.RecyclerViewFastScroller
import photogallery.gallery.bestgallery.views.MyGridLayoutManager
import photogallery.gallery.bestgallery.views.MyRecyclerView
import app.callbacks2.ActivityHost

/**
 * Runs one of several UI actions chosen by type. 0 recreates an Activity, 1 updates the bottom bar
 * of a MediaAdapter, 2 resets refresh state for a GalleryFragment, 3 fills or refreshes a
 * FolderFragment, and any other value calls a() on target. target must be of the class the type
 * expects, or the cast throws ClassCastException.
 */
class SwitchRunnable(
    val type: Int,
    val target: Any
) : Runnable {

    override fun run() {
        when(type) {
            // ActivityCompat.recreate rebuilds the activity and its views, so only state saved
            // through the instance-state path survives.
            0 -> ActivityCompat.recreate(target as Activity)

            1 -> {
                val adapter = target as MediaAdapter
                val bottomMediaLayout = adapter.activity.findViewById<View>(R.id.bottomMediaLayout)
                // The bar shows whenever the adapter holds any items, whether or not anything is
                // selected, and is hidden for an empty list.
                bottomMediaLayout.visibility = if (adapter.items.isNotEmpty()) View.VISIBLE else View.GONE
                adapter.selectedMedia().firstOrNull()
            }

            2 -> {
                val fragment = target as GalleryFragment
                // These three writes clear the pending-refresh flag, its stored data and the
                // request flag, so a later check finds no refresh outstanding.
                AppConfig.getConfig(fragment.requireActivity()).setRefreshNeeded(false)
                AppConfig.getConfig(fragment.requireActivity()).clearRefreshData()
                AppConfig.getConfig(fragment.requireActivity()).setRefreshRequested(false)
            }

            3 -> {
                val fragment = target as FolderFragment
                val recyclerView = fragment.getCachedView(R.id.search_grid) as MyRecyclerView
                // A null adapter marks the first pass for this grid; later runs take the else
                // branch and reuse the adapter created here.
                if (recyclerView.adapter == null) {
                    val medium = FolderFragment.allMedia.filter {
                        it is FileItem && it.name.contains("", true)
                    }.toMutableList() as ArrayList<MediaItem>

                    // Sorting is skipped for zero or one item, where the order cannot change.
                    if (medium.size > 1) {
                        medium.sortWith(NameMatchComparator<MediaItem>(""))
                    }

                    // The same grouped list feeds both the new adapter and displayResults below,
                    // so the grid and the results view start from identical data.
                    val grouped = MediaScanner(fragment.requireActivity().applicationContext).prepareMedia(medium, "", true)
                    val detailActivity = fragment.activity as ActivityHost
                    val i1Adapter = MediaAdapter(
                        detailActivity,
                        fragment.requireActivity().findViewById<View>(android.R.id.content) as ViewGroup,
                        grouped,
                        fragment,
                        false,
                        false,
                        "",
                        fragment.getCachedView(R.id.search_grid) as MyRecyclerView,
                        SearchItemCallback(fragment)
                    )
                    recyclerView.adapter = i1Adapter
                    // A view type of 1 gets a multi-column grid shaped by the config; any other
                    // value falls back to a single vertical column.
                    if (AppConfig.getConfig(fragment.requireActivity()).getViewType("show_all") == 1) {
                        val gridLayoutManager = recyclerView.layoutManager as MyGridLayoutManager
                        // Horizontal scrolling wraps the width and fills the height, so columns
                        // extend sideways; vertical scrolling does the reverse.
                        if (AppConfig.getConfig(fragment.requireActivity()).scrollsHorizontally()) {
                            gridLayoutManager.orientation = RecyclerView.HORIZONTAL
                            (fragment.getCachedView(R.id.search_grid) as MyRecyclerView).layoutParams =
                                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        } else {
                            gridLayoutManager.orientation = RecyclerView.VERTICAL
                            (fragment.getCachedView(R.id.search_grid) as MyRecyclerView).layoutParams =
                                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        }
                        gridLayoutManager.spanCount = AppConfig.getConfig(fragment.requireActivity()).getColumnCount()
                        // currentAdapter may return null, in which case file names are not
                        // switched on.
                        val targetAdapter = fragment.currentAdapter()
                        if (AppConfig.getConfig(fragment.requireActivity()).prefs.getBoolean("show_filename", false) && targetAdapter != null) {
                            targetAdapter.showFileNames = true
                            // The layout is rebuilt before notifying, so the redraw uses the
                            // file-name layout.
                            targetAdapter.rebuildLayout()
                            targetAdapter.notifyDataSetChanged()
                        }
                        gridLayoutManager.spanSizeLookup = HeaderSpanSizeLookup(targetAdapter, gridLayoutManager)
                    }else{
                        val gridLayoutManager = recyclerView.layoutManager as MyGridLayoutManager
                        // With one span and vertical orientation, the grid behaves as a plain
                        // list.
                        gridLayoutManager.spanCount = 1
                        gridLayoutManager.orientation = RecyclerView.VERTICAL
                    }
                    fragment.displayResults(grouped)
                } else {
                    // An empty query shows all items directly. Otherwise LoadFolderMediaAction runs through
                    // TaskRunner.
                    if (fragment.searchQuery.isEmpty()) {
                        (recyclerView.adapter as MediaAdapter).updateItems(FolderFragment.allMedia)
                        fragment.displayResults(FolderFragment.allMedia)
                    } else {
                        TaskRunner.runInBackground(LoadFolderMediaAction(fragment, fragment.searchQuery))
                    }
                }

                // This runs on both paths. The fast scroller scrolls vertically unless the grid is
                // both in view type 1 and set to scroll horizontally; for example, horizontal
                // scrolling with view type 0 still gives a vertical scroller.
                val showAll = AppConfig.getConfig(fragment.requireActivity()).getViewType("show_all")
                val itemsHorizontalWrap = AppConfig.getConfig(fragment.requireActivity()).scrollsHorizontally() && showAll == 1
                (fragment.getCachedView(R.id.fragment_search_fastscroller) as RecyclerViewFastScroller).setScrollVertically(!itemsHorizontalWrap)
            }

            else -> {
                // The star-projected cast accepts any type argument, but a target of another class
                // throws here, as in the other branches.
                val callback = target as n9.a_2<*>
                callback.a()
            }
        }
    }
}
