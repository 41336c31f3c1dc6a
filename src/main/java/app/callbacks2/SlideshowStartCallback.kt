package app.callbacks2

import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity

/** The slideshow dialog's OK in the viewer: starts the slideshow. */
class SlideshowStartCallback(activity: ViewPagerShowAllActivity) : () -> Any? by ShowAllResumeAction(activity)
