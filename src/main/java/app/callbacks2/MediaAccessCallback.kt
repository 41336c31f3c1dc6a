/*
 * Continues or ends the media screen after the permission answer: a grant reloads its media, and a
 * refusal closes the screen.
 */
package app.callbacks2

import photogallery.gallery.bestgallery.activities.MediaActivity

/** The answer to the media permission asked before a folder's media load: load them, or close the screen. */
class MediaAccessCallback(private val activity: MediaActivity) : (Boolean) -> Any? {
    override fun invoke(granted: Boolean): Any? {
        if (granted) activity.refreshMedia() else activity.finish()
        return Unit
    }
}
