/*
 * Shows the current maximum zoom, such as "4x", as a tappable text; the tap goes to
 * ClickActionListener. ZoomSelectListener writes a picked value into currentZoom and redraws the
 * text. Nothing is saved until OK writes currentZoom under "max_zoom" and refreshes the settings
 * screen; Cancel drops the pick.
 */
package app.dialogs

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.callbacks2.ClickActionListener
import app.filecommands.AppConfig
import photogallery.gallery.bestgallery.R
import photogallery.gallery.bestgallery.activities.SettingsActivity

/** The viewer's maximum zoom: the value opens the choices, OK saves the one picked. Shown at once. */
class ZoomSettingsDialog(@JvmField val activity: SettingsActivity) {
    /**
     * Starts from the saved value, or 4 when none was ever saved.
     */
    @JvmField
    var currentZoom = getMaxZoom(activity)
    private val value = TextView(activity)

    init {
        // 24 dp in pixels, for example 48 at density 2.0.
        val padding = (24 * activity.resources.displayMetrics.density).toInt()
        value.setPadding(padding, padding, padding, padding)
        value.textSize = 18f
        value.setOnClickListener(ClickActionListener(5, this))
        showZoom()
        AlertDialog.Builder(activity)
            .setTitle(R.string.max_zoom)
            .setView(value)
            .setPositiveButton(R.string.ok) { _, _ ->
                AppConfig.getConfig(activity).prefs.edit().putInt("max_zoom", currentZoom).apply()
                // Called after the edit is applied, so the refreshed views read the new zoom.
                activity.refreshViews()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    fun showZoom() {
        value.text = "${currentZoom}x"
    }

    companion object {
        @JvmStatic
        fun getMaxZoom(context: Context) = AppConfig.getConfig(context).prefs.getInt("max_zoom", 4)
    }
}

/** Gets the zoom picked in ZoomPickerDialog. */
class ZoomSelectListener(private val dialog: ZoomSettingsDialog) : (Int) -> Unit {
    /**
     * Updates only the shown value; saving waits for OK.
     */
    override fun invoke(zoom: Int) {
        dialog.currentZoom = zoom
        dialog.showZoom()
    }
}
