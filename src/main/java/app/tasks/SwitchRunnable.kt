package app.tasks

import adapters.MediaAdapter
import android.app.Activity
import androidx.core.app.ActivityCompat
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.filecommands.AppConfig as ContextExtensions
import app.directories.GalleryFragment as MediaFragment
import app.directories.FolderFragment as SearchFragment
import fragments.SearchItemCallback
import app.directories.NameMatchComparator as SearchResultComparator
import app.dialogs.HeaderSpanSizeLookup as SearchSpanSizeLookup
import app.directories.LoadFolderMediaAction as SearchTask
import app.helpers.TaskRunner as BackgroundRunner
import app.helpers.MediaScanner
import app.models.MediaItem as ListItem
import app.models.FileItem as MediaItem
import photogallery.gallery.bestgallery.R
import photogallery.gallery.bestgallery.library.recyclerviewfastscroller.RecyclerViewFastScroller
import photogallery.gallery.bestgallery.views.MyGridLayoutManager
import photogallery.gallery.bestgallery.views.MyRecyclerView
import app.callbacks2.ActivityHost as BestActivity

/**
 * Runs one of several UI actions chosen by type. 0 recreates an Activity, 1 updates the bottom bar
 * of a MediaAdapter, 2 resets refresh state for a MediaFragment, 3 fills or refreshes a
 * SearchFragment, and any other value calls a() on target. target must be of the class the type
 * expects, or the cast throws ClassCastException.
 */
class SwitchRunnable(
    val type: Int,
    val target: Any
) : Runnable {

    override fun run() {
        when(type) {
            0 -> ActivityCompat.recreate(target as Activity)

            1 -> {
                val adapter = target as MediaAdapter
                val bottomMediaLayout = adapter.activity.findViewById<View>(R.id.bottomMediaLayout)
                // The bar is hidden while the adapter has no items.
                bottomMediaLayout.visibility = if (adapter.items.isNotEmpty()) View.VISIBLE else View.GONE
                adapter.selectedMedia().firstOrNull()
            }

            2 -> {
                val fragment = target as MediaFragment
                // Resets the refresh state: both flags are cleared and the stored refresh data is
                // dropped.
                ContextExtensions.getConfig(fragment.requireActivity()).setRefreshNeeded(false)
                ContextExtensions.getConfig(fragment.requireActivity()).clearRefreshData()
                ContextExtensions.getConfig(fragment.requireActivity()).setRefreshRequested(false)
            }

            3 -> {
                val fragment = target as SearchFragment
                val recyclerView = fragment.getCachedView(R.id.search_grid) as MyRecyclerView
                // On the first run the adapter is built from all items. Later runs reuse it and
                // only update its contents.
                if (recyclerView.adapter == null) {
                    val medium = SearchFragment.allMedia.filter {
                        it is MediaItem && it.name.contains("", true)
                    }.toMutableList() as ArrayList<ListItem>

                    // Sorting is skipped for zero or one item.
                    if (medium.size > 1) {
                        medium.sortWith(SearchResultComparator<ListItem>(""))
                    }

                    val grouped = MediaScanner(fragment.requireActivity().applicationContext).prepareMedia(medium, "", true)
                    val detailActivity = fragment.activity as BestActivity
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
                    // A value of 1 gives a grid with columnCount() spans. Any other value gives a
                    // single vertical column.
                    if (ContextExtensions.getConfig(fragment.requireActivity()).getViewType("show_all") == 1) {
                        val gridLayoutManager = recyclerView.layoutManager as MyGridLayoutManager
                        // A horizontal grid wraps its width and fills the height, and a vertical
                        // grid does the reverse.
                        if (ContextExtensions.getConfig(fragment.requireActivity()).scrollsHorizontally()) {
                            gridLayoutManager.orientation = RecyclerView.HORIZONTAL
                            (fragment.getCachedView(R.id.search_grid) as MyRecyclerView).layoutParams =
                                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        } else {
                            gridLayoutManager.orientation = RecyclerView.VERTICAL
                            (fragment.getCachedView(R.id.search_grid) as MyRecyclerView).layoutParams =
                                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        }
                        gridLayoutManager.spanCount = ContextExtensions.getConfig(fragment.requireActivity()).getColumnCount()
                        val targetAdapter = fragment.currentAdapter()
                        // File names are turned on only when the preference is set and
                        // currentAdapter() is non-null.
                        if (ContextExtensions.getConfig(fragment.requireActivity()).prefs.getBoolean("show_filename", false) && targetAdapter != null) {
                            targetAdapter.showFileNames = true
                            targetAdapter.rebuildLayout()
                            targetAdapter.notifyDataSetChanged()
                        }
                        gridLayoutManager.spanSizeLookup = SearchSpanSizeLookup(targetAdapter, gridLayoutManager)
                    }else{
                        val gridLayoutManager = recyclerView.layoutManager as MyGridLayoutManager
                        gridLayoutManager.spanCount = 1
                        gridLayoutManager.orientation = RecyclerView.VERTICAL
                    }
                    fragment.displayResults(grouped)
                } else {
                    // An empty query shows all items directly. Otherwise SearchTask runs through
                    // BackgroundRunner.
                    if (fragment.searchQuery.isEmpty()) {
                        (recyclerView.adapter as MediaAdapter).updateItems(SearchFragment.allMedia)
                        fragment.displayResults(SearchFragment.allMedia)
                    } else {
                        BackgroundRunner.runInBackground(SearchTask(fragment, fragment.searchQuery))
                    }
                }

                // The fast scroller runs horizontally only when the grid view and horizontal
                // scrolling are both on. Every other combination scrolls vertically.
                val showAll = ContextExtensions.getConfig(fragment.requireActivity()).getViewType("show_all")
                val itemsHorizontalWrap = ContextExtensions.getConfig(fragment.requireActivity()).scrollsHorizontally() && showAll == 1
                (fragment.getCachedView(R.id.fragment_search_fastscroller) as RecyclerViewFastScroller).setScrollVertically(!itemsHorizontalWrap)
            }

            else -> {
                val callback = target as n9.a_2<*>
                callback.a()
            }
        }
    }
}
