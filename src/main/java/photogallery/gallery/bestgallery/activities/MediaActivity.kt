/*
 * Shows one folder's media in a grid and reloads them whenever the screen comes back. onCreate
 * reads the folder key, sets the title and the grid's layout manager and zoom listener, then hands
 * setup to MediaSetupCallback. refreshMedia scans on a background thread, collects stored entries
 * whose files are gone, and posts the grouped list to the main thread. setGroupedMedia copies that
 * list into the shared cachedMedia and builds the adapter the first time. setupGridLayoutManager
 * must run again once the adapter exists, because the span lookup is built from it.
 */
package photogallery.gallery.bestgallery.activities

import adapters.MediaAdapter
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.callbacks2.ActivityHost
import app.callbacks2.FavoritesTabAction
import app.callbacks2.GridSpanChangeListener
import app.callbacks2.MediaCleanupTask
import app.callbacks2.MediaPositionListener
import app.callbacks2.MediaSetupCallback
import app.dialogs.HeaderSpanSizeLookup
import app.filecommands.AppConfig
import app.helpers.MediaScanner
import app.helpers.TaskRunner
import app.models.FileItem
import app.models.MediaItem
import app.paths.PathUtils
import app.ui.runnables.ActionRunnable
import java.io.File
import photogallery.gallery.bestgallery.R
import photogallery.gallery.bestgallery.views.MyGridLayoutManager
import photogallery.gallery.bestgallery.views.MyRecyclerView

/** The media of one folder (extra "directory"; also "favorites" and "recycle_bin") as a grid; a tap opens the viewer. */
class MediaActivity : ActivityHost() {
    /** Media of this folder still in the database but gone from the storage, removed by MediaCleanupTask. */
    @JvmField var mediaPaths = ArrayList<String>()
    /**
     * Holds a folder path or the key "favorites" or "recycle_bin"; it is empty when the extra is
     * missing.
     */
    private var path = ""
    private var mediaAdapter: MediaAdapter? = null
    /**
     * onResume reloads only after refreshMedia has run once.
     */
    private var loaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_media)
        path = intent.getStringExtra("directory") ?: ""
        (findCachedViewById(R.id.media_title) as TextView).text = when (path) {
            "favorites" -> getString(R.string.favorites)
            "recycle_bin" -> getString(R.string.recycle_bin)
            else -> PathUtils.getFilename(path)
        }
        findCachedViewById(R.id.media_back)!!.setOnClickListener { finish() }
        findCachedViewById(R.id.media_options)!!.setOnClickListener { showOptions() }
        val grid = findCachedViewById(R.id.media_grid) as MyRecyclerView
        // mediaAdapter is still null here, so the span lookup gets null until setGroupedMedia
        // calls this again.
        setupGridLayoutManager()
        grid.zoomListener = GridSpanChangeListener(grid.layoutManager as MyGridLayoutManager, this)
        MediaSetupCallback(this).a()
    }

    override fun onResume() {
        super.onResume()
        // back from the viewer, which may have changed the folder
        if (loaded) refreshMedia()
    }

    fun setupGridLayoutManager() {
        val manager = (findCachedViewById(R.id.media_grid) as MyRecyclerView).layoutManager as MyGridLayoutManager
        manager.spanCount = AppConfig.getConfig(this).getColumnCount()
        manager.spanSizeLookup = HeaderSpanSizeLookup(mediaAdapter, manager)
    }

    fun getMediaAdapter() = mediaAdapter

    /** Loads the folder's media in the background and shows them grouped as the option says. */
    fun refreshMedia() {
        loaded = true
        TaskRunner.runInBackground {
            val scanner = MediaScanner(this)
            val media = scanner.getFilesFrom(path, false, false, false)
            // A HashSet gives constant-time lookups for the filter below.
            val found = media.mapTo(HashSet()) { it.path }
            // An entry counts as stale only if it sits directly in this folder, the scan missed
            // it, and the file is absent on disk.
            mediaPaths = AppConfig.getStoredMedia(this).filter { it.parentPath == path && it.path !in found && !File(it.path).exists() }
                .mapTo(ArrayList()) { it.path }
            if (mediaPaths.isNotEmpty()) MediaCleanupTask(this).invoke()
            if (media.isEmpty() && path == "favorites") FavoritesTabAction(this).invoke()
            // The last argument is true for option 0, the first dialog item "grouped"; option 1
            // gives an ungrouped list.
            val grouped = scanner.prepareMedia(ArrayList<MediaItem>(media), path, AppConfig.getConfig(this).getSelectedOption() == 0)
            // Views may be touched only on the main thread.
            runOnUiThread(ActionRunnable(2, grouped, this))
        }
    }

    /** Keeps the shown media (also for the viewer) and gives the grid its adapter the first time. */
    fun setGroupedMedia(media: ArrayList<MediaItem>) {
        cachedMedia.clear()
        cachedMedia.addAll(media)
        if (mediaAdapter == null) {
            // The adapter gets its own copy of the list, and later calls change only cachedMedia.
            mediaAdapter = MediaAdapter(this, ArrayList(media), itemClick = { openMedium(it) })
            (findCachedViewById(R.id.media_grid) as MyRecyclerView).adapter = mediaAdapter
            setupGridLayoutManager()
        }
    }

    private fun openMedium(item: FileItem) {
        // The viewer gets the tapped file's path and two flags saying whether this screen is
        // favorites or the recycle bin.
        startActivity(Intent(this, ViewPagerShowAllActivity::class.java)
            .putExtra("path", item.path)
            .putExtra("show_favorites", path == "favorites")
            .putExtra("show_recycle_bin", path == "recycle_bin"))
    }

    // the option dialog: the media grouped by date under headers, or not grouped
    private fun showOptions() {
        // The stored option is the preselected item, so 0 checks "grouped".
        val current = AppConfig.getConfig(this).getSelectedOption()
        AlertDialog.Builder(this)
            .setTitle(R.string.grouping)
            .setSingleChoiceItems(arrayOf(getString(R.string.grouped), getString(R.string.not_grouped)), current) { dialog, which ->
                dialog.dismiss()
                MediaPositionListener(current, this).c(which)
            }
            .show()
    }

    companion object {
        /** The media the last folder screen showed. */
        @JvmField val cachedMedia = ArrayList<MediaItem>()
    }
}
