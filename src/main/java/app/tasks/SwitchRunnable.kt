package app.tasks

import app.tasks.c_2
import app.tasks.d_2
import app.tasks.f_2
import adapters.MediaAdapter
import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import extensions.ContextExtensions
import fragments.MediaFragment
import fragments.SearchFragment
import fragments.SearchItemCallback
import fragments.SearchResultComparator
import fragments.SearchSpanSizeLookup
import fragments.SearchTask
import helpers.BackgroundRunner
import helpers.MediaGrouper
import models.ListItem
import models.MediaItem
import photogallery.gallery.bestgallery.R
import photogallery.gallery.bestgallery.library.recyclerviewfastscroller.RecyclerViewFastScroller
import photogallery.gallery.bestgallery.views.MyGridLayoutManager
import photogallery.gallery.bestgallery.views.MyRecyclerView
import screens.BestActivity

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
            0 -> {
                val activity = target as Activity
                // A finishing activity is left as it is and is not recreated.
                if (!activity.isFinishing) {
                    val sdkInt = Build.VERSION.SDK_INT
                    var recreated = false
                    // From API 28 a plain recreate() is used.
                    if (sdkInt >= 28) {
                        activity.recreate()
                        recreated = true
                    } else {
                        // Below API 28 the activity is relaunched through the hidden ActivityThread API where it can be reached
                        val isApi26or27 = sdkInt == 26 || sdkInt == 27
                        val relaunchMethod = f_2.f
                        // The reflective path is taken only when these hold: on API 26 and 27
                        // relaunchMethod must be non-null, and on every older level f_2.e or f_2.d
                        // must be non-null. Otherwise control falls through to the plain recreate
                        // below.
                        if ((!isApi26or27 || relaunchMethod != null) && (f_2.e != null || f_2.d != null)) {
                            try {
                                val token = f_2.c.get(activity)
                                val activityThread = if (token != null) f_2.b.get(activity) else null
                                // If either value is null, recreated stays false and the plain
                                // recreate below runs.
                                if (token != null && activityThread != null) {
                                    val application = activity.application
                                    val callbacks = f_2.a_2(activity)
                                    // The callbacks are registered before the relaunch. The d_2
                                    // post sits in finally, so it is queued whether or not the
                                    // relaunch throws.
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                    f_2.g.post(c_2(callbacks, token))
                                    try {
                                        if (isApi26or27) {
                                            relaunchMethod.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                                        } else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        f_2.g.post(d_2(application, callbacks))
                                    }
                                    // This is reached only when the relaunch returned without
                                    // throwing.
                                    recreated = true
                                }
                            } catch (e: Throwable) {
                                // Falls back to a plain recreate below
                                recreated = false
                            }
                        }
                    }
                    // Every path that did not finish a relaunch ends here, so a non-finishing
                    // activity is recreated at least once.
                    if (!recreated) {
                        activity.recreate()
                    }
                }
            }

            1 -> {
                val adapter = target as MediaAdapter
                val bottomMediaLayout = adapter.activity.findViewById<View>(R.id.bottomMediaLayout)
                // The bar is hidden while the adapter has no items.
                bottomMediaLayout.visibility = if (adapter.items.isNotEmpty()) View.VISIBLE else View.GONE
                d9.i_2.C(adapter.selectedMedia())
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
                val recyclerView = fragment.findCachedView(R.id.search_grid) as MyRecyclerView
                // On the first run the adapter is built from all items. Later runs reuse it and
                // only update its contents.
                if (recyclerView.adapter == null) {
                    val medium = SearchFragment.allItems.filter {
                        it is MediaItem && it.name.contains("", true)
                    }.toMutableList() as ArrayList<ListItem>

                    // Sorting is skipped for zero or one item.
                    if (medium.size > 1) {
                        medium.sortWith(SearchResultComparator())
                    }

                    val grouped = MediaGrouper(fragment.requireActivity().applicationContext).group(medium, "", true)
                    val detailActivity = fragment.activity as BestActivity
                    val i1Adapter = MediaAdapter(
                        detailActivity,
                        fragment.requireActivity().findViewById<View>(android.R.id.content) as ViewGroup,
                        grouped,
                        fragment,
                        false,
                        false,
                        "",
                        fragment.findCachedView(R.id.search_grid) as MyRecyclerView,
                        SearchItemCallback(fragment)
                    )
                    recyclerView.adapter = i1Adapter
                    // A value of 1 gives a grid with columnCount() spans. Any other value gives a
                    // single vertical column.
                    if (ContextExtensions.getConfig(fragment.requireActivity()).viewTypeFor("show_all") == 1) {
                        val gridLayoutManager = recyclerView.layoutManager as MyGridLayoutManager
                        // A horizontal grid wraps its width and fills the height, and a vertical
                        // grid does the reverse.
                        if (ContextExtensions.getConfig(fragment.requireActivity()).scrollsHorizontally()) {
                            gridLayoutManager.orientation = RecyclerView.HORIZONTAL
                            (fragment.findCachedView(R.id.search_grid) as MyRecyclerView).layoutParams =
                                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        } else {
                            gridLayoutManager.orientation = RecyclerView.VERTICAL
                            (fragment.findCachedView(R.id.search_grid) as MyRecyclerView).layoutParams =
                                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        }
                        gridLayoutManager.spanCount = ContextExtensions.getConfig(fragment.requireActivity()).columnCount()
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
                        (recyclerView.adapter as MediaAdapter).updateItems(SearchFragment.allItems)
                        fragment.displayResults(SearchFragment.allItems)
                    } else {
                        BackgroundRunner.runInBackground(SearchTask(fragment, fragment.searchQuery))
                    }
                }

                // The fast scroller runs horizontally only when the grid view and horizontal
                // scrolling are both on. Every other combination scrolls vertically.
                val showAll = ContextExtensions.getConfig(fragment.requireActivity()).viewTypeFor("show_all")
                val itemsHorizontalWrap = ContextExtensions.getConfig(fragment.requireActivity()).scrollsHorizontally() && showAll == 1
                (fragment.findCachedView(R.id.fragment_search_fastscroller) as RecyclerViewFastScroller).setScrollVertically(!itemsHorizontalWrap)
            }

            else -> {
                val callback = target as n9.a_2
                callback.a()
            }
        }
    }
}
