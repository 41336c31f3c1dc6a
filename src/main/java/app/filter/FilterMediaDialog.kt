/*
 * Builds and shows the media-type filter dialog from its constructor. Each checkbox reflects one
 * bit of the saved mask, and the OK button gets a FilterDialogClickListener holding this dialog,
 * through which the boxes in view can be read.
 */
package app.filter

import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import app.callbacks2.ActivityHost
import app.dialogs.FilterDialogClickListener
import app.filecommands.AppConfig
import photogallery.gallery.bestgallery.R

/** The media types to show (images 1, videos 2, gifs 4, raws 8, svgs 16, portraits 32), checked from the setting; OK saves a changed mask and hands it to [callback]. Shown at once. */
class FilterMediaDialog(@JvmField val activity: ActivityHost, @JvmField val callback: n9.l_2<Int, Any?>) {
    /**
     * Inflated with no parent, so the dialog supplies its layout parameters. The field is public,
     * so code holding this dialog can reach the checkboxes.
     */
    @JvmField
    val view = activity.layoutInflater.inflate(R.layout.dialog_filter_media, null)!!

    init {
        val filter = AppConfig.getConfig(activity).getMediaType()
        // A checkbox's list index is its bit number: a saved mask of 5 (1 + 4) checks images and
        // gifs only.
        listOf(R.id.filter_media_images, R.id.filter_media_videos, R.id.filter_media_gifs, R.id.filter_media_raws, R.id.filter_media_svgs, R.id.filter_media_portraits)
            .forEachIndexed { bit, id -> view.findViewById<CheckBox>(id).isChecked = filter and (1 shl bit) != 0 }
        AlertDialog.Builder(activity)
            .setTitle(R.string.filter_media)
            .setView(view)
            .setPositiveButton(R.string.ok, FilterDialogClickListener(1, this))
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
