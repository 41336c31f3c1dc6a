/*
 * Shows the picker at construction and then lists currentPath. refreshItems reads the folder on a
 * background thread and hands the result to ListResultCallback; updateItems replaces items and the
 * adapter's names and shows the humanized path. items and the adapter rows share positions, so a
 * tapped row maps to items[position]. Tapping the path goes up one level unless at a storage root,
 * and OK returns currentPath, not a tapped row.
 */
package app.dialogs

import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.callbacks2.ActivityHost
import app.callbacks2.MenuClickListener
import app.filecommands.AppConfig
import app.filecommands.FileOperations
import app.helpers.TaskRunner
import app.models.FolderEntry
import app.paths.PathUtils
import java.io.File
import photogallery.gallery.bestgallery.R

/** The destination picker of copy, move and hide: browses the folders from [currentPath] and hands the chosen one to [callback]. */
class FolderPickerDialog(@JvmField val activity: ActivityHost, @JvmField var currentPath: String, private val callback: (String) -> Unit) {
    private val view = activity.layoutInflater.inflate(R.layout.dialog_folder_picker, null)
    private val adapter = ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1)
    private var items = listOf<FolderEntry>()

    init {
        val list = view.findViewById<ListView>(R.id.folder_picker_list)
        list.adapter = adapter
        // Access to the tapped folder is checked through handlePathAccess before ConfirmCallback
        // gets the entry.
        list.setOnItemClickListener { _, _, position, _ -> activity.handlePathAccess(items[position].path, ConfirmCallback(this, items[position])) }
        view.findViewById<View>(R.id.folder_picker_path).setOnClickListener {
            if (!FileOperations.isRootFolder(activity, currentPath)) {
                currentPath = PathUtils.getParentPath(currentPath)
                refreshItems()
            }
        }
        view.findViewById<View>(R.id.folder_picker_new_folder).setOnClickListener(MenuClickListener(6, this))
        AlertDialog.Builder(activity)
            .setTitle(R.string.select_destination)
            .setView(view)
            .setPositiveButton(R.string.ok) { _, _ -> callback(currentPath) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        refreshItems()
    }

    /** Lists the folders of [currentPath] in the background; the internal storage also lists the SD card and USB roots. */
    fun refreshItems() {
        // Copies the path and the hidden flag before the background work, so a later change of
        // currentPath does not affect this load.
        val path = currentPath
        val showHidden = AppConfig.getConfig(activity).shouldShowHidden()
        TaskRunner.runInBackground {
            // An unreadable folder gives null from listFiles, treated as empty; names sort
            // ignoring case, and hidden folders appear only when enabled.
            val folders = File(path).listFiles().orEmpty().filter { it.isDirectory && (showHidden || !it.isHidden) }
                .sortedBy { it.name.lowercase() }.map { FolderEntry(it.absolutePath, it.name, true) }
            // Roots with an empty path are dropped; the rest, labelled by humanizePath, come
            // before the folders.
            val roots = if (path == FileOperations.getInternalStoragePath(activity)) {
                listOf(FileOperations.getSdCardPath(activity), FileOperations.getOtgPath(activity)).filter { it.isNotEmpty() }
                    .map { FolderEntry(it, FileOperations.humanizePath(activity, it), true) }
            } else emptyList()
            ListResultCallback(this).c(roots + folders)
        }
    }

    /** Shows [folders], the content of [currentPath]. */
    fun updateItems(folders: List<FolderEntry>) {
        // Changes the adapter and a TextView, so it needs the UI thread.
        items = folders
        adapter.clear()
        adapter.addAll(folders.map { it.name })
        view.findViewById<TextView>(R.id.folder_picker_path).text = FileOperations.humanizePath(activity, currentPath)
    }
}
