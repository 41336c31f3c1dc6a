/*
 * Builds and shows a custom-view Toast from R.layout.toast_layout. Calls made from any thread are
 * reposted to the main looper, because the view is inflated and shown there.
 */
package app.toast

import android.app.Application
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import photogallery.gallery.bestgallery.R

/** The app's toast: the icon (if any) and the text on the given background. */
class ToastHelper(private val application: Application) {
    /**
     * iconRes null hides the icon view. background null leaves the layout with no background. long
     * picks LENGTH_LONG, otherwise LENGTH_SHORT.
     */
    fun show(msg: String, iconRes: Int?, background: Drawable?, long: Boolean) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Reposts the same call, so the second pass passes the looper check and builds the
            // toast on the main thread.
            Handler(Looper.getMainLooper()).post { show(msg, iconRes, background, long) }
            return
        }
        // Inflated with no parent, so the layout's root layout params are not applied.
        val view = LayoutInflater.from(application).inflate(R.layout.toast_layout, null)
        view.background = background
        view.findViewById<TextView>(R.id.toast_text).text = msg
        val icon = view.findViewById<ImageView>(R.id.toast_icon)
        if (iconRes != null) icon.setImageResource(iconRes) else icon.visibility = View.GONE
        val toast = Toast(application)
        toast.duration = if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        @Suppress("DEPRECATION")
        toast.view = view
        toast.show()
    }
}
