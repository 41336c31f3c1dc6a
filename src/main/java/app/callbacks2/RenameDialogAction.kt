package app.callbacks2

import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity

/** Rename in the other viewers' menus: the viewer's rename action. */
class RenameDialogAction(activity: ViewPagerShowAllActivity) : () -> Any? by RenameAction(activity)
