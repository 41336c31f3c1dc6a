/*
 * Builds and shows the import dialog at construction, then scans all media on a background thread
 * and hands the result to ListCallback. onItemsLoaded keeps only the files outside path and posts
 * them through ActionRunnable to the UI thread; handleMedia replaces items and redraws the list.
 * Each row is a checkable text whose tick is read from selectedItems, and each tap passes the
 * row's item to a new SelectionToggleCallback.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ActivityHost
import app.helpers.MediaScanner
import app.helpers.TaskRunner
import app.models.FileItem
import app.ui.runnables.ActionRunnable
import photogallery.gallery.bestgallery.R

/**
 * The protected folder's import: lists the media outside [path]; a tap selects or unselects one, Import moves the selected ones
 * into [path] and then runs [onDone]. [onCancel] runs when the dialog is closed without importing. Shown at once.
 */
class ActionDialog(val activity: ActivityHost, val path: String, val onCancel: () -> Any?, val onDone: () -> Any?) {
    @JvmField
    val selectedItems = ArrayList<FileItem>()

    @JvmField
    val view: View = activity.layoutInflater.inflate(R.layout.dialog_action, null)
    /**
     * Empty until loading ends; only handleMedia replaces it, as a whole.
     */
    private var items = ArrayList<FileItem>()
    private val dialog: AlertDialog

    init {
        view.findViewById<RecyclerView>(R.id.action_media_list).adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = items[position]
                (holder.itemView as CheckedTextView).apply {
                    text = item.name
                    // The tick is taken from selectedItems on every bind, so a recycled view never
                    // keeps a stale tick.
                    isChecked = item in selectedItems
                    setOnClickListener { SelectionToggleCallback(this@ActionDialog).c(item) }
                }
            }

            override fun getItemCount() = items.size
        }
        // Only a cancel, by Back or an outside tap, runs onCancel; a plain dismiss does not.
        dialog = AlertDialog.Builder(activity).setTitle(R.string.import_media).setView(view).setOnCancelListener { onCancel() }.show()
        // Runs after show, so the empty dialog appears before the slow scan ends.
        TaskRunner.runInBackground { ListCallback(this).c(MediaScanner(activity).getFilesFrom("", false, false, true)) }
    }

    fun refreshList() = view.findViewById<RecyclerView>(R.id.action_media_list).adapter!!.notifyDataSetChanged()

    fun dismiss() = dialog.dismiss()

    companion object {
        /** Keeps the loaded media that are not in the folder yet and shows them on the UI thread. */
        @JvmStatic
        fun onItemsLoaded(dialog: ActionDialog, media: ArrayList<*>) {
            // A file counts as inside only below path plus a slash: with path /a, /a/x.jpg is
            // dropped and /ab/x.jpg kept.
            val outside = ArrayList(media.filterIsInstance<FileItem>().filter { !it.path.startsWith("${dialog.path}/") })
            dialog.activity.runOnUiThread(ActionRunnable(4, dialog, outside))
        }

        @JvmStatic
        fun handleMedia(dialog: ActionDialog, media: ArrayList<*>) {
            // Keeps only the FileItem elements of the untyped list.
            dialog.items = ArrayList(media.filterIsInstance<FileItem>())
            dialog.refreshList()
        }
    }
}
