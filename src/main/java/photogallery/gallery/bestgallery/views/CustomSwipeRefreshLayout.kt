/*
 * Decides on each move whether the drag is horizontal. Once it is, the layout stops intercepting
 * until the next down, and the pager gets the rest of the gesture.
 */
package photogallery.gallery.bestgallery.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

/** SwipeRefreshLayout that leaves horizontal drags to the pager it sits in. */
class CustomSwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f
    private var horizontal = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                horizontal = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - startX)
                // A drag counts as horizontal when the sideways movement passes the touch slop and
                // is larger than the vertical one. With slop 16, dx 20 and dy 5 count as
                // horizontal, while dx 20 and dy 30 go to SwipeRefreshLayout.
                if (horizontal || (dx > touchSlop && dx > abs(ev.y - startY))) {
                    horizontal = true
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
