package photogallery.gallery.bestgallery.activities

import app.callbacks2.ActivityHost

/** The settings screen under the name another version's cache tasks use; SettingsActivity is that screen. */
open class SettingsActivity2 : ActivityHost()
