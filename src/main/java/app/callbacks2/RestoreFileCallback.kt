package app.callbacks2

import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity

/** Runs once a file left the recycle bin: the viewer loads its list again. */
class RestoreFileCallback(activity: ViewPagerShowAllActivity) : () -> Any? by ShowAllDisableAction(activity)
