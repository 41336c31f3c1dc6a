package app.callbacks2

import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity

/** The wallpaper dialog's choice in the other viewers' menus: opens SetWallpaperActivity for the current file. */
class WallpaperOptionCallback(activity: ViewPagerShowAllActivity) : (Int) -> Any? by SetAsWallpaperCallback(activity)
