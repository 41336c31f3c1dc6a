package app.callbacks2

import android.graphics.Bitmap
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity

/** Prints the loaded picture under its file name; a failed load shows its message: BitmapLoadCallback does both. */
class PrintImageListener(activity: ViewPagerShowAllActivity, printHelper: f1.b_2, path: String) : h3.g_2<Bitmap> by BitmapLoadCallback(activity, printHelper, path)
