/*
 * Binds Directory items into the Albums grid and carries out the folder actions offered while
 * folders are selected. GridRefresher keeps the selected keys, which are path hashes.
 * onSelectionChanged builds the selection bar once and posts a UI update after each change.
 * copyMoveTo and deleteSelectedFolders collect the media of the selected folders on a background
 * thread, act on them, and finish in reloadDirectories, which ends the selection and asks the
 * fragment to load again.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.callbacks2.ActivityHost
import app.callbacks2.ClickDispatcher3
import app.callbacks2.DeferredUiAction
import app.config.PreferencesStore
import app.directories.DirectoriesFragment
import app.directories.DirectoryClickHandler
import app.exo.DispatchRunnable
import app.filecommands.ActivityUtils
import app.filecommands.AppConfig
import app.filecommands.FileOperations
import app.helpers.MediaScanner
import app.helpers.TaskRunner
import app.models.Directory
import com.bumptech.glide.Glide
import photogallery.gallery.bestgallery.R

/** The Albums grid: a folder's cover, name and media count; a long press selects folders for the selection bar. */
class DirectoryAdapter(activity: ActivityHost, dirs: ArrayList<Directory>, @JvmField val fragment: DirectoriesFragment) :
    GridRefresher<Directory>(activity, dirs) {
    /**
     * updateDirs keeps this equal to items.
     */
    @JvmField var directories = dirs
    @JvmField val config: PreferencesStore = AppConfig.getConfig(activity)
    /** Holds the selection bar while selecting. */
    @JvmField val host: ViewGroup = fragment.findViewCached(R.id.main_button_list2) as LinearLayout
    /**
     * Null until the first selection change inflates it.
     */
    @JvmField var bottomCabView: View? = null
    private val itemClick = DirectoryClickHandler(activity, fragment)

    /**
     * Two folders count as the same item when their path hashes match, which lets a selection
     * survive updateDirs.
     */
    override fun getItemKey(item: Directory) = item.path.hashCode()

    override fun onItemClick(item: Directory) {
        itemClick.c(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.directory_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dir = items[position]
        val view = holder.itemView
        // square covers across the grid's width
        view.layoutParams.height = activity.resources.displayMetrics.widthPixels / AppConfig.getConfig(activity).getColumnCount()
        (view.findViewById<View>(R.id.dir_name) as TextView).text = dir.name
        (view.findViewById<View>(R.id.dir_count) as TextView).text = dir.mediaCount.toString()
        // A selected folder shows a check mark, in addition to the activated state set in
        // bindItemClicks.
        view.findViewById<View>(R.id.dir_check).visibility = if (isSelected(dir)) View.VISIBLE else View.GONE
        Glide.with(activity).load(dir.thumbnail).centerCrop().into(view.findViewById<View>(R.id.dir_thumbnail) as ImageView)
        bindItemClicks(view, dir)
    }

    /** The selection bar comes with the first selection; it hides while nothing is selected. */
    override fun onSelectionChanged() {
        if (bottomCabView == null) {
            // The bar is inflated only once, with no parent. Later calls skip this block and only
            // post the update.
            bottomCabView = LayoutInflater.from(activity).inflate(R.layout.bottom_directory_actions, null)
            DispatchRunnable(3, this, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)).run()
            bottomCabView!!.findViewById<View>(R.id.bottom_cab_select_all).setOnClickListener(ClickDispatcher3(6, this))
        }
        activity.runOnUiThread(DeferredUiAction(2, this))
    }

    fun updateDirs(dirs: ArrayList<Directory>) {
        items = dirs
        directories = dirs
        // Drops selected keys whose folders are gone. If /a and /b are selected and the new list
        // holds /a and /c, only /a stays selected.
        selectedKeys.retainAll(dirs.mapTo(HashSet()) { it.path.hashCode() })
        notifyDataSetChanged()
    }

    /**
     * Null when nothing is selected.
     */
    fun getFirstSelectedDir() = getSelectedItems().firstOrNull()

    fun getSelectedPaths() = getSelectedItems().mapTo(ArrayList()) { it.path }

    /** Copies or moves the media of the selected folders into a folder the user picks. */
    fun copyMoveTo(isCopy: Boolean) {
        // Special folders are filtered out, so their media are never copied or moved from here.
        val dirs = getSelectedItems().filter { !it.isSpecialFolder() }
        // Listing the media reads the disk, so it runs off the UI thread; the copy/move dialog is
        // then started on the UI thread.
        TaskRunner.runInBackground {
            val files = getMedia(dirs).mapTo(ArrayList()) { it.toFolderEntry() }
            activity.runOnUiThread {
                // When no media are found, no dialog is shown and the selection stays as it is.
                if (files.isNotEmpty()) ActivityUtils.copyMoveFiles(activity, files, isCopy) { destination ->
                    if (!isCopy) ActivityUtils.moveToFolder(destination, files, activity)
                    reloadDirectories()
                }
            }
        }
    }

    /** Moves the media of the selected folders to the recycle bin when it is on, then deletes them from the folders. */
    fun deleteSelectedFolders() {
        val dirs = getSelectedItems().filter { !it.isSpecialFolder() }
        // Read once, before the background work, so both steps use the same setting.
        val useRecycleBin = config.isRecycleBinEnabled()
        TaskRunner.runInBackground {
            val paths = getMedia(dirs).mapTo(ArrayList()) { it.path }
            // The deletion itself, run as a second background task either at once or after the
            // recycle-bin step reports true.
            val delete = {
                TaskRunner.runInBackground {
                    paths.forEach { FileOperations.delete(activity, it, false) }
                    if (!useRecycleBin) ActivityUtils.deletePaths(activity, paths)
                    // Removes each folder's stored row by its path.
                    dirs.forEach { AppConfig.getDirectoryDao(activity).deleteDirPath(it.path) }
                    // The scan runs after the deletes so the media store learns of the removed
                    // paths, and the reload waits until the scan finishes.
                    FileOperations.scanPaths(activity, paths) { activity.runOnUiThread { reloadDirectories() } }
                }
            }
            activity.runOnUiThread {
                // With the recycle bin on, delete runs only when deleteFiles reports true.
                if (useRecycleBin) ActivityUtils.deleteFiles(paths, { kept -> if (kept) delete() }, activity) else delete()
            }
        }
    }

    /**
     * Returns the media of all the folders as one flat list; a folder with no media adds nothing.
     */
    private fun getMedia(dirs: List<Directory>) = dirs.flatMap { MediaScanner(activity).getFilesFrom(it.path, false, false, false) }

    /** Ends the selection and loads the folders again, after an action changed them. */
    fun reloadDirectories() {
        // Ending the selection first clears the selected keys, so the reloaded list starts with
        // nothing selected.
        finishSelection()
        activity.runOnUiThread(DeferredUiAction(4, fragment))
    }
}
