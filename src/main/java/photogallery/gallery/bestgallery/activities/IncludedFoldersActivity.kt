/*
 * Shows a folder set from AppConfig as one row per path and lets the user add or remove entries.
 * The set, the title and the add and remove actions are open members, so a subclass can swap them
 * and keep the same screen. Every change ends in updateFolders, which throws away all rows and
 * builds them again from getFolders. addFolder opens a folder picker rooted at internal storage
 * and passes it the caller's callback.
 */
package photogallery.gallery.bestgallery.activities

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.callbacks2.ActivityHost
import app.callbacks2.AddFolderCallback
import app.database.MenuItemListener
import app.dialogs.FolderPickerDialog
import app.filecommands.AppConfig
import app.filecommands.FileOperations
import photogallery.gallery.bestgallery.R

/** The folders the Albums page shows even when hidden: the toolbar adds one, a row's button removes it. */
open class IncludedFoldersActivity : ActivityHost() {
    /**
     * It is read in onCreate, after construction, so an overriding subclass's value is already in
     * place.
     */
    protected open val titleId = R.string.included_folders

    protected open fun getFolders(): Set<String> = AppConfig.getConfig(this).getIncludedFolders()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_folders)
        val toolbar = getCachedView(R.id.manage_folders_toolbar) as Toolbar
        toolbar.setTitle(titleId)
        toolbar.inflateMenu(R.menu.menu_included_folders)
        toolbar.setOnMenuItemClickListener(MenuItemListener(1, this))
        toolbar.setNavigationOnClickListener { finish() }
        setupScrollingView(getCachedView(R.id.manage_folders_scroll)!!, toolbar)
        updateFolders()
    }

    fun addFolder(callback: AddFolderCallback) {
        FolderPickerDialog(this, FileOperations.getInternalStoragePath(this), callback)
    }

    open fun addPath(path: String) {
        AppConfig.getConfig(this).addIncludedFolder(path)
        updateFolders()
    }

    open fun removePath(path: String) {
        AppConfig.getConfig(this).removeIncludedFolder(path)
        updateFolders()
    }

    /** Lists the folders again. */
    fun updateFolders() {
        val holder = getCachedView(R.id.manage_folders_holder) as LinearLayout
        // Clearing first keeps the rows from doubling on each refresh.
        holder.removeAllViews()
        // Paths are sorted as strings, so {"/b", "/a"} shows "/a" before "/b".
        val folders = getFolders().sorted()
        for (path in folders) {
            val row = layoutInflater.inflate(R.layout.item_manage_folder, holder, false)
            row.findViewById<TextView>(R.id.managed_folder_title).text = path
            // Each row captures its own path, and removePath is virtual, so a subclass's removal
            // runs.
            row.findViewById<View>(R.id.managed_folder_remove).setOnClickListener { removePath(path) }
            holder.addView(row)
        }
        getCachedView(R.id.manage_folders_placeholder)!!.visibility = if (folders.isEmpty()) View.VISIBLE else View.GONE
    }
}
