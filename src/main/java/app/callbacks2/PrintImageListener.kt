package app.callbacks2

import android.app.Activity
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import app.filecommands.AppConfig
import app.paths.PathUtils
import photogallery.gallery.bestgallery.R

/** Prints the loaded picture under its file name; a failed load shows its message. Both on the UI thread. */
class PrintImageListener(val activity: Activity, val printHelper: f1.b_2, val path: String) : h3.g_2<Bitmap> {
    override fun h(exception: r2.t_2?, model: Any?, target: i3.i_2?): Boolean {
        activity.runOnUiThread {
            AppConfig.showToast(activity, exception?.localizedMessage ?: "", R.drawable.ic_toast_fail, ContextCompat.getDrawable(activity, R.drawable.bg_toast_red), false)
        }
        return false
    }

    override fun k(resource: Any?, model: Any?, target: i3.i_2?, dataSource: p2.a_2?) {
        activity.runOnUiThread { printHelper.b(PathUtils.getFilename(path), resource as Bitmap) }
    }
}
