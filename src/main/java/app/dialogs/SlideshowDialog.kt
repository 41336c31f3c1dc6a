/*
 * Fills the form from the settings. On OK it writes all four values back before calling callback,
 * so the slideshow starts with the saved options. Cancel saves nothing and does not call callback.
 */
package app.dialogs

import android.app.Activity
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import app.filecommands.ActivityUtils
import app.filecommands.AppConfig
import photogallery.gallery.bestgallery.R

/** The slideshow options (interval in seconds, animation, backwards, loop), saved in the settings; OK then starts it through [callback]. Shown at once. */
class SlideshowDialog(val activity: Activity, val callback: () -> Any?) {
    init {
        val config = AppConfig.getConfig(activity)
        val view = activity.layoutInflater.inflate(R.layout.dialog_slideshow, null)
        val interval = view.findViewById<EditText>(R.id.slideshow_interval)
        val animation = view.findViewById<RadioGroup>(R.id.slideshow_animation)
        val backwards = view.findViewById<CheckBox>(R.id.slideshow_move_backwards)
        val loop = view.findViewById<CheckBox>(R.id.slideshow_loop)
        interval.setText(config.getSlideshowInterval().toString())
        // A stored animation outside 0..2 is clamped first, keeping the list lookup in range: 7
        // checks fade and -1 checks none.
        animation.check(ANIMATION_IDS[config.slideshowAnimation().coerceIn(0, 2)])
        backwards.isChecked = config.prefs.getBoolean("slideshow_move_backwards", false)
        loop.isChecked = config.prefs.getBoolean("loop_slideshow", false)
        // An interval that is empty, not a number, or below 1 is saved as 1: "abc" gives 0, which
        // becomes 1. With no radio button checked, indexOf gives -1, which is saved as 0 (none).
        val builder = AlertDialog.Builder(activity).setPositiveButton(R.string.ok) { _, _ ->
            config.prefs.edit()
                .putInt("slideshow_interval", (interval.text.toString().toIntOrNull() ?: 0).coerceAtLeast(1))
                .putInt("slideshow_animation", ANIMATION_IDS.indexOf(animation.checkedRadioButtonId).coerceAtLeast(0))
                .putBoolean("slideshow_move_backwards", backwards.isChecked)
                .putBoolean("loop_slideshow", loop.isChecked)
                .apply()
            // apply updates the in-memory values at once, so reads made in callback see the new
            // options.
            callback()
        }.setNegativeButton(R.string.cancel, null)
        ActivityUtils.setupDialog(activity, view, builder, R.string.slideshow, null, true, null)
    }

    companion object {
        /** The animation radio buttons, by the setting's value: 0 none, 1 slide, 2 fade. */
        private val ANIMATION_IDS = listOf(R.id.slideshow_animation_none, R.id.slideshow_animation_slide, R.id.slideshow_animation_fade)
    }
}
