/*
 * Extends the library's deep-zoom view with a single-listener event interface, a zoom cap measured
 * against the fit scale, and turns in steps of 90 degrees. The cap is applied when the image is
 * ready and again after each turn, since both change minScale.
 */
package photogallery.gallery.bestgallery.library.subscaleview

import android.content.Context
import android.util.AttributeSet
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView as LibraryView

/** The deep-zoom view of large photos (the served subsampling view), with image events and rotation by steps of 90 degrees. */
class SubsamplingScaleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LibraryView(context, attrs) {
    /** Image events: a = ready, b = turned by the given degrees, c = image loaded, d = loading failed. */
    interface d_2 {
        fun a()
        fun b(degrees: Int)
        fun c()
        fun d(exception: Exception)
    }

    var eventListener: d_2? = null
        set(value) {
            field = value
            // Only the ready, loaded and load-error events are passed on; b is called from
            // rotateBy instead. Setting null removes the library listener too.
            setOnImageEventListener(if (value == null) null else object : LibraryView.DefaultOnImageEventListener() {
                override fun onReady() = value.a()
                override fun onImageLoaded() = value.c()
                override fun onImageLoadError(e: Exception) = value.d(e)
            })
        }

    /** The most the photo zooms in, as a multiple of its fitting size (the settings' max zoom); 0 keeps the view's own limit. */
    @JvmField var maxZoom = 0f

    override fun onReady() = limitZoom()

    private fun limitZoom() {
        // For example, minScale 0.25 and maxZoom 4 give a maxScale of 1.
        if (maxZoom > 0f) maxScale = minScale * maxZoom
    }

    /** True while the image is shown whole (not zoomed in), so page gestures may take the touch. */
    fun p() = !isReady || scale <= minScale * 1.01f

    fun rotateBy(degrees: Int) {
        // floorMod keeps the result in 0..359 even for negative turns: 0 - 90 gives 270.
        orientation = Math.floorMod(appliedOrientation + degrees, 360)
        if (isReady) limitZoom() // the fitting size changes with the turn
        eventListener?.b(degrees)
    }
}
