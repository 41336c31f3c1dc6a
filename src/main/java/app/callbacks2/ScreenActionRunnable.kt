/*
 * Runs small screen actions, each chosen by an integer type against a target object, so one
 * Runnable class can serve many screens. Each branch casts target to the class it needs and works
 * on the calling thread. Only the non-empty search query of type 3 and the default type hand their
 * work to TaskRunner. Type 3 builds the Search page's grid once and refreshes it on later runs,
 * reading the view type and scroll direction from AppConfig every time.
 */
package app.callbacks2

import adapters.MediaAdapter
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import app.filecommands.AppConfig
import app.directories.GalleryFragment
import fragments.MediaFragmentTask
import app.helpers.TaskRunner
import photogallery.gallery.bestgallery.R
import photogallery.gallery.bestgallery.activities.MainActivity2
import app.directories.FolderFragment
import photogallery.gallery.bestgallery.activities.SettingsActivity
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity
import photogallery.gallery.bestgallery.library.recyclerviewfastscroller.RecyclerViewFastScroller
import photogallery.gallery.bestgallery.views.MyGridLayoutManager
import photogallery.gallery.bestgallery.views.MyRecyclerView
import fragments.SearchItemCallback
import app.dialogs.HeaderSpanSizeLookup
import app.directories.LoadFolderMediaAction

/**
 * Runs one screen action chosen by type. target must be of the class the type expects, or the cast
 * throws ClassCastException. Any type outside 0 to 6 is treated as a GalleryFragment.
 */
class ScreenActionRunnable(
    val type: Int,
    val target: Any
) : Runnable {

    /**
     * Branches that touch views (3, 5 and 6) need the calling thread to be the UI thread.
     */
    override fun run() {
        when(type) {
            0 -> (target as ComponentActivity).onBackPressed()
            1 -> {
                val activity = target as MainActivity2
                // Resets the same refresh state as the GalleryFragment path does, but through
                // MainActivity2's config.
                AppConfig.getConfig(activity).setRefreshNeeded(false)
                AppConfig.getConfig(activity).clearRefreshData()
                AppConfig.getConfig(activity).setRefreshRequested(false)
            }

            2 -> {
                val activity = target as MainActivity2
                val appStoreUrl = "https://play.google.com/store/apps/details?id=photogallery.gallery.bestgallery"
                // An ACTION_VIEW intent for the app's store page, which a browser or store app may
                // resolve.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(appStoreUrl))
                // The page is opened only when some app resolves the VIEW intent. Otherwise
                // nothing happens, and startActivity is never called with an intent nothing can
                // handle.
                if (intent.resolveActivity(activity.packageManager) != null){
                    activity.startActivity(intent)
                }
            }

            3 -> {
                val activity = target as FolderFragment
                // The grid is looked up through the fragment's view cache, and the cast fails if
                // that id holds another type of view.
                val recyclerView = activity.getCachedView(R.id.search_grid) as MyRecyclerView
                // On the first run the adapter is built over activity.items. Later runs only
                // refresh the contents.
                if (recyclerView.adapter == null) {
                    // The adapter is fed FolderFragment.allMedia, a list held on the class, so the
                    // grid and the later displayResults call see the same items.
                    val i1Adapter = MediaAdapter(
                        activity.requireActivity() as app.callbacks2.ActivityHost,
                        activity.requireActivity().findViewById<View>(android.R.id.content) as ViewGroup,
                        FolderFragment.allMedia,
                        activity,
                        false,
                        false,
                        "",
                        activity.getCachedView(R.id.search_grid) as MyRecyclerView,
                        SearchItemCallback(activity)
                    )
                    // The adapter is attached before the layout manager is tuned, so the span
                    // lookup below can read it back from the grid.
                    recyclerView.adapter = i1Adapter
                    // A value of 1 gives a grid with columnCount() spans. Any other value gives a
                    // single vertical column.
                    if (AppConfig.getConfig(activity.requireActivity()).getViewType("show_all") == 1) {
                        val gridLayoutManager = recyclerView.layoutManager as MyGridLayoutManager
                        // A horizontal grid wraps its width and fills the height, and a vertical
                        // grid does the reverse.
                        if (AppConfig.getConfig(activity.requireActivity()).scrollsHorizontally()) {
                            gridLayoutManager.orientation = RecyclerView.HORIZONTAL
                            (activity.getCachedView(R.id.search_grid) as MyRecyclerView).layoutParams =
                                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        } else {
                            gridLayoutManager.orientation = RecyclerView.VERTICAL
                            (activity.getCachedView(R.id.search_grid) as MyRecyclerView).layoutParams =
                                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        }
                        // Example: a column count of 4 gives four columns in a vertical grid, or
                        // four rows when the grid scrolls horizontally.
                        gridLayoutManager.spanCount = AppConfig.getConfig(activity.requireActivity()).getColumnCount()
                        // This is read back after the adapter was set above, so it is the adapter
                        // just created. The safe cast yields null if the grid holds any other
                        // type.
                        val targetAdapter = ((activity.getCachedView(R.id.search_grid) as MyRecyclerView).adapter as? MediaAdapter)
                        gridLayoutManager.spanSizeLookup = HeaderSpanSizeLookup(targetAdapter, gridLayoutManager)
                    }else{
                        // The list view reuses the same grid manager with one span, so no manager
                        // swap is needed.
                        val gridLayoutManager = recyclerView.layoutManager as MyGridLayoutManager
                        gridLayoutManager.spanCount = 1
                        gridLayoutManager.orientation = RecyclerView.VERTICAL
                    }
                    // Only the first run shows its results here; later runs go through the
                    // branches below.
                    activity.displayResults(FolderFragment.allMedia)
                } else {
                    // A non-empty query runs LoadFolderMediaAction through TaskRunner. An empty
                    // query shows all items directly.
                    if (activity.searchQuery.isNotEmpty()) {
                        // The query is captured at this moment, so later typing starts a new run
                        // instead of changing this task.
                        TaskRunner.runInBackground(LoadFolderMediaAction(activity, activity.searchQuery))
                    } else {
                        // This branch runs only when the adapter already exists; its items are
                        // replaced with the full list before displayResults shows them.
                        val targetAdapter = (recyclerView.adapter as MediaAdapter)
                        targetAdapter.updateItems(FolderFragment.allMedia)
                        activity.displayResults(FolderFragment.allMedia)
                    }
                }
                // The fast scroller runs horizontally only when the grid view and horizontal
                // scrolling are both on. Every other combination scrolls vertically.
                val showAll = AppConfig.getConfig(activity.requireActivity()).getViewType("show_all")
                val itemsHorizontalWrap = AppConfig.getConfig(activity.requireActivity()).scrollsHorizontally() && showAll == 1
                (activity.getCachedView(R.id.fragment_search_fastscroller) as RecyclerViewFastScroller).setScrollVertically(!itemsHorizontalWrap)
            }

            4 -> {
                val activity = target as SettingsActivity
                // The settings screen redraws through refreshViews, and no config value is changed
                // here.
                activity.refreshViews()
            }

            5 -> {
                val activity = target as ViewPagerShowAllActivity
                // Only the bottom action bar is made visible, and this branch never hides it.
                activity.findViewById<View>(R.id.bottom_actions).visibility = View.VISIBLE
            }

            6 -> {
                val activity = target as ViewPagerShowAllActivity
                // The whole change is left to the viewer's toggleBars, and no argument is passed
                // to it.
                activity.toggleBars()
            }

            else -> {
                // Runs MediaFragmentTask through TaskRunner.
                val fragment = target as GalleryFragment
                // Only the fragment is passed. MediaFragmentTask runs on a background thread, so
                // run returns before that work ends.
                TaskRunner.runInBackground(MediaFragmentTask(fragment))
            }
        }
    }
}
