/*
 * Base for viewer pages. It stores the host listener and the fullscreen state, and it closes the
 * activity on a long enough downward swipe.
 */
package fragments

import android.view.MotionEvent
import androidx.fragment.app.Fragment

/** A page of the full-screen viewer; [listener] is the viewer activity. */
abstract class ViewPagerFragment : Fragment() {
    /**
     * Set by the host. It is null until then, so calls on it must allow for null.
     */
    @JvmField var listener: FragmentListener? = null
    @JvmField var isFullscreen = false
    private var downX = 0f
    private var downY = 0f

    open fun fullscreenToggled(isFullscreen: Boolean) {
        this.isFullscreen = isFullscreen
    }

    /** Touches on a page that is not zoomed in: a downward swipe closes the viewer. */
    fun handleTouchEvent(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates are used, so the page's own movement does not shift the
                // measured distance.
                downX = event.rawX
                downY = event.rawY
            }
            MotionEvent.ACTION_UP -> {
                val diffX = event.rawX - downX
                val diffY = event.rawY - downY
                // With no view there is no height to compare against, so the touch is ignored.
                val height = view?.height ?: return
                // The swipe must be downward, longer than a quarter of the page height, and more
                // than twice its sideways distance. With height 2000 and diffX 300, diffY must
                // exceed 600.
                if (diffY > height / 4f && diffY > Math.abs(diffX) * 2) activity?.finish()
            }
        }
    }

    interface FragmentListener {
        fun toggleBars()
        /** The shown video ended: moves the slideshow on and tells whether one runs. */
        fun isSlideshowActive(): Boolean
        fun isSlideshowRunning(): Boolean
        fun openWithExternalApp(path: String)
        fun goToPreviousItem()
        fun goToNextItem()
    }
}
