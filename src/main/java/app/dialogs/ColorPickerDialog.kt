/*
 * Shows a colour picker at construction: a preview and a hex field kept in step by showColor, and
 * one square swatch per recent colour from the settings. currentColor holds the last colour shown,
 * and getCurrentColor makes it opaque. The OK, Cancel and Back handlers are separate listener
 * classes that are given this dialog.
 */
package app.dialogs

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import app.config.PreferencesStore
import app.filecommands.AppConfig
import photogallery.gallery.bestgallery.R

/**
 * Picks a colour: a recent one from the row of swatches, or one typed as 6 hex digits. OK saves it among the recent ones and hands
 * (true, colour) to [callback]; Cancel and Back hand on (false, 0). Shown at once.
 */
class ColorPickerDialog(val activity: Activity, color: Int, @JvmField val callback: n9.p_2<Boolean, Int, Any?>) {
    @JvmField
    val settings: PreferencesStore = AppConfig.getConfig(activity)
    private var currentColor = color
    private val view = activity.layoutInflater.inflate(R.layout.dialog_color_picker, null)

    @JvmField
    val hexCodeInput: EditText = view.findViewById(R.id.color_picker_hex)

    init {
        showColor(color)
        val recent = view.findViewById<LinearLayout>(R.id.color_picker_recent)
        // 40dp in pixels: on a density 2.0 screen an 80 px square with a 20 px gap after it.
        val size = (40 * activity.resources.displayMetrics.density).toInt()
        settings.getRecentColors().forEach { recentColor ->
            recent.addView(View(activity).apply {
                setBackgroundColor(recentColor)
                setOnClickListener { showColor(recentColor) }
            }, LinearLayout.LayoutParams(size, size).apply { marginEnd = size / 4 })
        }
        AlertDialog.Builder(activity)
            .setView(view)
            .setPositiveButton(R.string.ok, RecentColorClickListener(this))
            .setNegativeButton(R.string.cancel, FilterDialogClickListener(0, this))
            .setOnCancelListener(CancelListener(this))
            .show()
    }

    private fun showColor(color: Int) {
        currentColor = color
        view.findViewById<View>(R.id.color_picker_preview).setBackgroundColor(color)
        // Writes only the RGB part as six lowercase hex digits, so 0xff123456 shows as 123456.
        hexCodeInput.setText(String.format("%06x", color and 0xffffff))
    }

    /**
     * ORs in Color.BLACK, whose alpha byte is full, so the result is always opaque: 0x123456
     * becomes 0xff123456.
     */
    fun getCurrentColor() = currentColor or Color.BLACK
}
