package app.callbacks2

import android.graphics.Bitmap
import androidx.print.PrintHelper
import com.bumptech.glide.request.RequestListener
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity

/** Prints the loaded picture under its file name; a failed load shows its message: BitmapLoadCallback does both. */
class PrintImageListener(activity: ViewPagerShowAllActivity, printHelper: PrintHelper, path: String) : RequestListener<Bitmap> by BitmapLoadCallback(activity, printHelper, path)
