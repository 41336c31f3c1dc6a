package app.callbacks2

import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity

/** The other viewers' rename: show() opens the viewer's rename dialog for the current file. */
class RenameDialog(val activity: ViewPagerShowAllActivity) {
    fun show() = RenameAction(activity).a()
}
