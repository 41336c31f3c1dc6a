/*
 * Drives the Library grid. onResume always rereads the media through MediaFragmentTask, while
 * onViewCreated first shows the cachedMedia of the last load so the grid is filled meanwhile.
 * Every result goes through showMedia, which stores it in the shared cachedMedia, creates the
 * MediaAdapter on first use and otherwise swaps its items. The column count comes from AppConfig
 * and GridSpanChangeListener reacts to pinches; applyColumnCount installs HeaderSpanSizeLookup
 * again each time with the current adapter.
 */
package app.directories

import adapters.MediaAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks2.ActivityHost
import app.callbacks2.ToolbarMenuHandler
import app.dialogs.HeaderSpanSizeLookup
import app.filecommands.AppConfig
import app.helpers.TaskRunner
import app.models.FileItem
import app.models.FolderEntry
import app.models.MediaItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import fragments.MediaFragmentTask
import photogallery.gallery.bestgallery.R
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity
import photogallery.gallery.bestgallery.views.MyGridLayoutManager
import photogallery.gallery.bestgallery.views.MyRecyclerView

/** The Library page: every picture and video in one grid under section headers; pull to refresh, pinch for columns. */
class GalleryFragment : Fragment(), MediaAdapter.Listener {
    @JvmField var loaded = false
    /** "" = all media, "favorites" = the favorites only. */
    @JvmField var currentPath = ""
    @JvmField var interstitialAd: q5.a_2? = null
    private val viewCache = HashMap<Int, View>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_gallery, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewCache.clear()
        (getCachedView(R.id.media_refresh_layout) as SwipeRefreshLayout).setOnRefreshListener(ToolbarMenuHandler(this))
        val grid = getCachedView(R.id.media_grid) as MyRecyclerView
        grid.zoomListener = GridSpanChangeListener(grid.layoutManager as MyGridLayoutManager, this)
        applyColumnCount()
        q5.a_2.b(requireContext(), "ca-app-pub-0000000000000000/0000000000", g5.e_2(g5.e_2.a_2()), GalleryAdLoadCallback(this))
        // the last list at once, while the storage is read again
        if (cachedMedia.isNotEmpty()) showMedia(this, cachedMedia, true)
    }

    override fun onResume() {
        super.onResume()
        refreshMedia()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * Looks a view up once and keeps it; both onViewCreated and onDestroyView clear the cache, so
     * views of an old layout are never returned. Returns null without a view.
     */
    fun getCachedView(id: Int): View? = viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }

    fun getGridAdapter() = (getCachedView(R.id.media_grid) as? MyRecyclerView)?.adapter as? MediaAdapter

    /** Reads the media from the storage again, in the background, and shows them (MediaFragmentTask). */
    fun refreshMedia() {
        // Without a view there is no spinner or grid to update, so no load is started.
        if (view == null) return
        (getCachedView(R.id.media_refresh_layout) as SwipeRefreshLayout).isRefreshing = true
        TaskRunner.runInBackground(MediaFragmentTask(this))
    }

    fun applyColumnCount() {
        // Does nothing until the grid and its MyGridLayoutManager exist.
        val manager = (getCachedView(R.id.media_grid) as? MyRecyclerView)?.layoutManager as? MyGridLayoutManager ?: return
        val count = AppConfig.getConfig(requireActivity()).getColumnCount()
        // The adapter is told only when the count really changes, e.g. from 3 to 4 columns; the
        // same count leaves it alone.
        if (manager.spanCount != count) {
            manager.spanCount = count
            getGridAdapter()?.onColumnCountChanged()
        }
        // Set on every call, even when the count is unchanged. A lookup made before the adapter
        // existed (with null) is therefore replaced, because showMedia calls this right after it
        // creates the adapter.
        manager.spanSizeLookup = HeaderSpanSizeLookup(getGridAdapter(), manager)
    }

    override fun onDone() = refreshMedia()

    /** Deleted or moved media leave the page at once, and their rows the database (RemoveEntriesAction). */
    override fun removeMedia(files: ArrayList<FolderEntry>) {
        val gone = ExcludeSelectedAction(files)
        // The shared list is filtered and shown first, so the files leave the grid before the
        // database work in the background has finished.
        cachedMedia.removeAll { gone.c(it) == true }
        getGridAdapter()?.updateItems(cachedMedia)
        TaskRunner.runInBackground(RemoveEntriesAction(files, this))
    }

    // a tap opens the viewer; an app asking for a wallpaper gets the picture instead
    private fun openMedium(item: FileItem) {
        val activity = requireActivity()
        if (activity.intent.action == Intent.ACTION_SET_WALLPAPER) {
            @Suppress("UNCHECKED_CAST")
            Glide.with(this).asBitmap().load(item.path).into(SetWallpaperTarget(this) as Target<Bitmap>)
        } else {
            openViewer(activity, item)
        }
    }

    companion object {
        /** The media the Library shows, with their headers; the viewer starts from them. */
        @JvmField var cachedMedia = ArrayList<MediaItem>()

        @JvmStatic
        fun openViewer(activity: Activity, item: FileItem) {
            activity.startActivity(Intent(activity, ViewPagerShowAllActivity::class.java).putExtra("path", item.path))
        }

        /** Shows media on the page (callable from any thread); isLoading keeps the refresh spinner turning. */
        @JvmStatic
        fun showMedia(fragment: GalleryFragment, media: ArrayList<MediaItem>, isLoading: Boolean) {
            // cachedMedia is replaced even when the fragment is detached, so the next
            // onViewCreated can show this list at once.
            cachedMedia = media
            val activity = fragment.activity ?: return
            activity.runOnUiThread {
                // Returns quietly if the view went away before the UI thread ran this.
                val grid = fragment.getCachedView(R.id.media_grid) as? MyRecyclerView ?: return@runOnUiThread
                (fragment.getCachedView(R.id.media_refresh_layout) as SwipeRefreshLayout).isRefreshing = isLoading
                fragment.loaded = true
                var adapter = fragment.getGridAdapter()
                // The first result creates the adapter, and applyColumnCount then installs the
                // span lookup for it; later results only replace the items.
                if (adapter == null) {
                    adapter = MediaAdapter(activity as ActivityHost, media, fragment.view as ViewGroup, fragment) { fragment.openMedium(it) }
                    grid.adapter = adapter
                    fragment.applyColumnCount()
                } else {
                    adapter.updateItems(media)
                }
                // show_filename is read again on every call, so a change in the settings shows at
                // the next refresh.
                adapter.showFileNames = AppConfig.getConfig(activity).prefs.getBoolean("show_filename", false)
                adapter.bindEmptyListAlertTexts()
            }
        }
    }
}
