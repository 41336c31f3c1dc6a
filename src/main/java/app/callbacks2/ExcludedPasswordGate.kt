/*
 * Invoking it starts ExcludedFoldersActivity from the settings screen with a plain explicit
 * intent, and it checks no password itself.
 */
package app.callbacks2

import android.content.Intent
import photogallery.gallery.bestgallery.activities.ExcludedFoldersActivity
import photogallery.gallery.bestgallery.activities.SettingsActivity

/** Opens the excluded folders, once their password (if one is set) was given. */
class ExcludedPasswordGate(private val activity: SettingsActivity) : () -> Unit {
    override fun invoke() = activity.startActivity(Intent(activity, ExcludedFoldersActivity::class.java))
}
