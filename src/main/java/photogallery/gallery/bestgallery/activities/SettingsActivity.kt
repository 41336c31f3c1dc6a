/*
 * Binds every settings row to its click listener and shows the stored values. onCreate wires the
 * rows from one id-to-listener table. It also opens SecurityDialog for the excluded-items lock
 * with the stored hash and type. onResume refreshes the screen and measures the cache and recycle
 * bin sizes in the background. refreshViews sets each checkbox from the boolean under its key in
 * CHECKBOXES, and export comes back through onActivityResult under createDocumentRequestCode to
 * write the preferences to the chosen document.
 */
package photogallery.gallery.bestgallery.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.callbacks2.CacheSizeTask
import app.callbacks2.ClickDispatcher3
import app.callbacks2.MenuClickListener
import app.callbacks2.PasswordSaveCallback
import app.callbacks2.RecycleBinSizeTask
import app.callbacks2.ScreenActionRunnable
import app.callbacks2.SettingsClickListener
import app.callbacks2.SettingsClickListener2
import app.callbacks2.SettingsClickListener3
import app.callbacks2.SettingsClickListener4
import app.callbacks2.SettingsClickListener5
import app.dialogs.SecurityDialog
import app.dialogs.ZoomSettingsDialog
import app.filecommands.AppConfig
import app.helpers.TaskRunner
import java.io.OutputStream
import photogallery.gallery.bestgallery.R

/** The settings: each row shows its value, and its click listener changes it. */
class SettingsActivity : SettingsActivity2() {
    /** The document picker's answer for the settings export comes back under this code. */
    @JvmField
    val createDocumentRequestCode = 1007

    @JvmField
    var recycleBinContentSize = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        (getCachedView(R.id.settings_toolbar) as Toolbar).setNavigationOnClickListener { finish() }
        setupScrollingView(getCachedView(R.id.settings_scroll)!!, getCachedView(R.id.settings_toolbar)!!)
        // Each whole row holder takes the click, and !! fails at once if the layout lacks a listed
        // id.
        mapOf(
            R.id.settings_autoplay_videos_holder to SettingsClickListener2(this, 0),
            R.id.settings_loop_videos_holder to MenuClickListener(2, this),
            R.id.settings_remember_last_video_position_holder to SettingsClickListener5(this, 0),
            R.id.settings_allow_video_gestures_holder to SettingsClickListener3(this, 1),
            R.id.settings_black_background_holder to SettingsClickListener4(this, 0),
            R.id.settings_max_zoom_holder to SettingsClickListener(this, 0),
            R.id.settings_show_hidden_items_holder to SettingsClickListener5(this, 1),
            R.id.settings_manage_included_folders_holder to ClickDispatcher3(2, this),
            R.id.settings_manage_excluded_folders_holder to SettingsClickListener(this, 1),
            R.id.settings_app_password_protection_holder to SettingsClickListener4(this, 1),
            R.id.settings_clear_cache_holder to SettingsClickListener3(this, 0),
            R.id.settings_export_holder to SettingsClickListener2(this, 1)
        ).forEach { (id, listener) -> getCachedView(id)!!.setOnClickListener(listener) }
        // The unchecked cast lets the callback go in as SecurityDialog's function argument.
        @Suppress("UNCHECKED_CAST")
        val passwordSaveCallback = PasswordSaveCallback(this) as (String, Int, Boolean) -> Unit
        getCachedView(R.id.settings_excluded_item_password_protection_holder)!!.setOnClickListener {
            val prefs = AppConfig.getConfig(this).prefs
            // The type is -1 when the protection is off, whatever type is stored; when it is on,
            // the stored type is used, or 0 if unset.
            val type = if (prefs.getBoolean("excluded_password_protection", false)) prefs.getInt("excluded_protection_type", 0) else -1
            SecurityDialog(this, prefs.getString("excluded_password_hash", "")!!, type, passwordSaveCallback)
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on the main thread, runOnUiThread runs the runnable at once.
        runOnUiThread(ScreenActionRunnable(4, this))
        // Both sizes are measured off the main thread on every return to this screen.
        TaskRunner.runInBackground(CacheSizeTask(this))
        TaskRunner.runInBackground(RecycleBinSizeTask(this))
    }

    /** Shows the value of each setting. */
    fun refreshViews() {
        val config = AppConfig.getConfig(this)
        // A missing key reads as false, so the box shows unchecked.
        CHECKBOXES.forEach { (id, key) -> (getCachedView(id) as CheckBox).isChecked = config.prefs.getBoolean(key, false) }
        (getCachedView(R.id.settings_max_zoom) as TextView).text = "${ZoomSettingsDialog.getMaxZoom(this)}x"
    }

    /** Turns "show hidden media" over: the Albums page then shows or leaves out the hidden folders. */
    fun refreshSettings() {
        val config = AppConfig.getConfig(this)
        // apply updates the in-memory preferences at once and writes to disk later, so
        // refreshViews right after already reads the new value.
        config.prefs.edit().putBoolean("show_hidden_media", !config.showHiddenMedia).apply()
        refreshViews()
    }

    /**
     * This is another name for refreshSettings.
     */
    fun showHiddenMedia() = refreshSettings()

    /** Writes the settings as "key=value" lines (the password hashes stay out). */
    fun exportSettings(outputStream: OutputStream) {
        // use closes the writer and with it the given stream. Keys are sorted so the lines come in
        // a stable order, and any key ending in "_hash" is left out, such as app_password_hash and
        // excluded_password_hash. String sets are joined with commas, so {"a","b"} gives
        // "key=a,b"; other values use toString, as in "loop_videos=true".
        outputStream.bufferedWriter().use { writer ->
            AppConfig.getConfig(this).prefs.all.filterKeys { !it.endsWith("_hash") }.toSortedMap().forEach { (key, value) ->
                writer.write("$key=${if (value is Set<*>) value.joinToString(",") else value}\n")
            }
        }
        AppConfig.showToast(this, getString(R.string.settings_exported), R.drawable.ic_toast_ok, ContextCompat.getDrawable(this, R.drawable.bg_toast_green), false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        val uri = resultData?.data
        // A cancelled picker or a missing uri writes nothing.
        if (requestCode == createDocumentRequestCode && resultCode == Activity.RESULT_OK && uri != null) {
            // If no stream can be opened, nothing is written and no toast shows.
            contentResolver.openOutputStream(uri)?.let { exportSettings(it) }
        }
    }

    companion object {
        const val NO_FIELD_VALUE = 0
        const val INITIAL_VALUE = 0

        /**
         * Maps each row's checkbox id to the preference key refreshViews reads; a new checkbox row
         * needs its entry here.
         */
        private val CHECKBOXES = mapOf(
            R.id.settings_autoplay_videos to "autoplay_videos",
            R.id.settings_loop_videos to "loop_videos",
            R.id.settings_remember_last_video_position to "remember_last_video_position",
            R.id.settings_allow_video_gestures to "allow_video_gestures",
            R.id.settings_black_background to "dark_background",
            R.id.settings_show_hidden_items to "show_hidden_media",
            R.id.settings_app_password_protection to "app_password_protection",
            R.id.settings_excluded_item_password_protection to "excluded_password_protection"
        )
    }
}
