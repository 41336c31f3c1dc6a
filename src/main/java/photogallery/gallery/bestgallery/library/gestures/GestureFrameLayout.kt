/*
 * Connects a GestureController to a FrameLayout. Every state change scales and moves all children
 * by the same zoom and offset, pivoting on their top-left corner.
 */
package photogallery.gallery.bestgallery.library.gestures

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/** A frame whose content zooms and pans with the fingers. */
class GestureFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val controller = GestureController(this) { state ->
        for (i in 0 until childCount) {
            getChildAt(i).apply {
                pivotX = 0f
                pivotY = 0f
                scaleX = state.zoom
                scaleY = state.zoom
                translationX = state.x
                translationY = state.y
            }
        }
    }

    /**
     * Takes touches away from the children during pinches and while zoomed, so a child cannot
     * swallow the pan. Single-finger touches at zoom 1 still reach the children.
     */
    override fun onInterceptTouchEvent(event: MotionEvent) = event.pointerCount > 1 || controller.state.zoom > 1f

    override fun onTouchEvent(event: MotionEvent) = controller.onTouchEvent(event) || super.onTouchEvent(event)
}
