/*
 * Sends every touch through a scale detector and reports at most one zoomIn or zoomOut per pinch
 * to zoomListener, while keeping multi-finger touches away from normal scrolling.
 */
package photogallery.gallery.bestgallery.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.recyclerview.widget.RecyclerView

/** RecyclerView that turns a pinch into one column change per gesture. */
class MyRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RecyclerView(context, attrs, defStyle) {

    /** zoomIn: fingers spread, fewer columns; zoomOut: fingers pinched, more columns. */
    interface ZoomListener {
        fun zoomIn()
        fun zoomOut()
    }

    var zoomListener: ZoomListener? = null
    /**
     * The product of the scale factors since the pinch began.
     */
    private var scale = 1f
    private var zoomed = false

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            scale = 1f
            zoomed = false
            // With no listener, the pinch is not started and onScale is not called for it.
            return zoomListener != null
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scale *= detector.scaleFactor
            val listener = zoomListener ?: return false
            // One call per pinch. Factors 1.1, 1.1 and 1.1 give 1.331, which passes 1.25, so
            // zoomIn fires once and further spreading is ignored; a product below 0.8 fires
            // zoomOut instead.
            if (!zoomed && scale > 1.25f) {
                zoomed = true
                listener.zoomIn()
            } else if (!zoomed && scale < 0.8f) {
                zoomed = true
                listener.zoomOut()
            }
            return true
        }
    })

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(ev)
        if (ev.pointerCount > 1 && zoomListener != null) {
            // a pinch is not a scroll of the views around the grid
            parent?.requestDisallowInterceptTouchEvent(true)
            // Multi-finger events are consumed here and never reach RecyclerView, so the grid does
            // not scroll during a pinch.
            return true
        }
        return super.dispatchTouchEvent(ev)
    }
}
