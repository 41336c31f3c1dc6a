package app.callbacks2

import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity

/** Copy to (true) / Move to (false) of a viewer's "more" menu: the viewer's copy/move action. */
class CopyMoveCallback(activity: ViewPagerShowAllActivity, isCopy: Boolean) : () -> Any? by ViewPagerShowAllMoveAction(activity, isCopy)
