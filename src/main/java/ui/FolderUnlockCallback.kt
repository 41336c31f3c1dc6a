/*
 * Runs setupViewerFromIntent only when unlocked is true; false closes the viewer.
 */
package ui

import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity

/** Result of the folder lock check: shows the media once the folder is unlocked, else closes the viewer. */
class FolderUnlockCallback(val activity: ViewPagerShowAllActivity) : (Boolean) -> Unit {
    override fun invoke(unlocked: Boolean) {
        if (unlocked) activity.setupViewerFromIntent() else activity.finish()
    }
}
