/*
 * Builds a ClearCacheTask for the settings screen and returns whatever its a() call returns.
 */
package app.callbacks2

import photogallery.gallery.bestgallery.activities.SettingsActivity

/** The clear-cache row's background work: ClearCacheTask empties the cache, then its size is shown again. */
class SettingsBackgroundAction(private val activity: SettingsActivity) : () -> Any? {
    override fun invoke() = ClearCacheTask(activity).a()
}
