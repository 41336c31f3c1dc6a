/*
 * Click listeners for the media selection bar, each reading the adapter's selection at the moment
 * of the tap. Share and Set as turn paths into content uris through ActivityUtils and open a
 * chooser. More offers copy and move through ActivityUtils.copyMoveFiles.
 */
package app.callbacks2

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.PopupMenu
import adapters.MediaAdapter
import app.filecommands.ActivityUtils
import app.filecommands.AppConfig
import app.models.FolderEntry
import photogallery.gallery.bestgallery.R

/** Media selection bar "Share": sends the selected pictures and videos to the chooser. */
class ShareClickListener(kind: Int, private val adapter: MediaAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = adapter.activity
        val paths = adapter.selectedMedia().map { it.path }
        // A single file goes through sharePath. The empty let turns its result into Unit, so
        // onClick can return it.
        if (paths.size == 1) return ActivityUtils.sharePath(activity, paths[0]).let { }
        // Paths with no uri are dropped. With nothing selected the list is also empty, so no
        // chooser opens.
        val uris = paths.mapNotNullTo(ArrayList<Uri>()) { ActivityUtils.getUriForPath(activity, it, activity.packageName) }
        if (uris.isEmpty()) return
        // A wildcard type covers a mix of pictures and videos, and the read grant lets the chosen
        // app open the uris.
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)))
    }
}

/** Media selection bar "Set as": offers the first selected picture to the apps that use one (wallpaper, contact photo …). */
class SetAsClickListener(kind: Int, private val adapter: MediaAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = adapter.activity
        // Only the first selected item is used. No selection, or no uri for that item, ends the
        // click here.
        val path = adapter.selectedMedia().firstOrNull()?.path ?: return
        val uri = ActivityUtils.getUriForPath(activity, path, activity.packageName) ?: return
        val intent = Intent(Intent.ACTION_ATTACH_DATA).setDataAndType(uri, AppConfig.getMimeType(activity, uri, path))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.set_as_wallpaper)))
    }
}

/** Media selection bar "More": copy or move the selected media to a folder picked in the folder picker. */
class MoreClickListener(kind: Int, private val adapter: MediaAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Without a view to anchor the popup to, nothing opens.
        val popup = PopupMenu(adapter.activity, v ?: return)
        popup.inflate(R.menu.bottom_menu_viewpager)
        for (i in 0 until popup.menu.size()) {
            val id = popup.menu.getItem(i).itemId
            // The viewer's bottom menu is reused, with every item hidden except Copy to and Move
            // to.
            popup.menu.getItem(i).isVisible = id == R.id.bottom_viewpager_menu_copy_to || id == R.id.bottom_viewpager_menu_move_to
        }
        popup.setOnMenuItemClickListener { item ->
            val files = adapter.selectedMedia().mapTo(ArrayList()) { FolderEntry(it.path, it.name, false) }
            val isCopy = item.itemId == R.id.bottom_viewpager_menu_copy_to
            // After a copy the page drops nothing; after a move it drops the moved files.
            ActivityUtils.copyMoveFiles(adapter.activity, files, isCopy) { adapter.onMediaRemoved(if (isCopy) ArrayList() else files) }
            true
        }
        popup.show()
    }
}
