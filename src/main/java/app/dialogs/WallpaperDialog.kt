/*
 * Shows the titles of items as a tappable list. A tap closes the list, and the index tapped is
 * mapped back to that item's id for callback, so the list order must match items.
 */
package app.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.models.RadioItem
import photogallery.gallery.bestgallery.R

/** Lists [items] (home screen, lock screen, both); [callback] gets the id of the one tapped. Shown at once. */
class WallpaperDialog(val activity: Activity, val items: ArrayList<RadioItem>, val callback: (Int) -> Any?) {
    init {
        AlertDialog.Builder(activity)
            .setTitle(R.string.set_as_wallpaper)
            .setItems(items.map { it.title }.toTypedArray()) { _, which -> callback(items[which].id) }
            .show()
    }
}
