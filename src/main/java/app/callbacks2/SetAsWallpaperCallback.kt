package app.callbacks2

import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity

/** The wallpaper dialog's choice (1 home, 2 lock, 3 both) in the viewer: opens SetWallpaperActivity for the current file. */
class SetAsWallpaperCallback(activity: ViewPagerShowAllActivity) : (Int) -> Any? by WallpaperLaunchCallback(activity)
