package app.callbacks2

import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity

/** The slideshow dialog's OK in the other viewers' menus: starts the slideshow. */
class SlideshowCallback(activity: ViewPagerShowAllActivity) : () -> Any? by ShowAllResumeAction(activity)
