/*
 * Turns touch events into a zoom factor and an offset, both kept in one State, and passes that
 * state to the apply callback after every change. A view forwards its touches to onTouchEvent,
 * which feeds a scale detector for pinches and a gesture detector for taps, double taps and drags.
 * All of these end in zoomTo or moveTo, and moveTo is the single place that clamps the offset and
 * calls apply and onStateChanged. zoomTo and reset keep zoom between 1 and settings.maxZoom.
 */
package photogallery.gallery.bestgallery.library.gestures

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

/** Pinch zoom, double-tap zoom and panning of a gesture view's content; [apply] draws the state on the view. */
class GestureController(private val view: View, private val apply: (State) -> Unit) {
    class State {
        @JvmField var zoom = 1f
        @JvmField var x = 0f
        @JvmField var y = 0f
    }

    class Settings {
        @JvmField var zoomEnabled = true
        @JvmField var maxZoom = 5f
        @JvmField var doubleTapZoom = 3f
    }

    @JvmField val state = State()
    @JvmField val settings = Settings()
    /**
     * Called right after apply, with the same state object, on every change including reset.
     */
    var onStateChanged: ((State) -> Unit)? = null

    private val scaleDetector = ScaleGestureDetector(view.context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomTo(state.zoom * detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    private val gestureDetector = GestureDetector(view.context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true for the down event lets the detector go on to report scrolls and taps for
        // this gesture.
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapConfirmed(e: MotionEvent) = view.performClick()

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Toggles: any zoom above 1 goes back to the fitted view, otherwise the view zooms to
            // doubleTapZoom centred on the tap, still clamped to maxZoom.
            if (state.zoom > 1f) reset() else zoomTo(settings.doubleTapZoom, e.x, e.y)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // At zoom 1 the allowed offset range is 0..0, so there is nothing to pan.
            if (state.zoom <= 1f) return false
            // The distances are the old position minus the new one, so subtracting them moves the
            // content with the finger.
            moveTo(state.x - distanceX, state.y - distanceY)
            return true
        }
    })

    fun onTouchEvent(event: MotionEvent): Boolean {
        if (!settings.zoomEnabled) return false
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // a zoomed view keeps the touches, so the pager does not turn the page while panning
        view.parent?.requestDisallowInterceptTouchEvent(state.zoom > 1f || event.pointerCount > 1)
        // Always true while zoom is enabled, so the view receives the whole gesture.
        return true
    }

    fun zoomTo(zoom: Float, focusX: Float, focusY: Float) {
        val newZoom = zoom.coerceIn(1f, settings.maxZoom)
        val factor = newZoom / state.zoom
        state.zoom = newZoom
        // Keeps the content point under the focus still. Zooming from 1 to 2 at focusX 100 with x
        // 0 gives x = 100 - 100 × 2 = -100, and content point 100 is then drawn at -100 + 200 =
        // 100 again.
        moveTo(focusX - (focusX - state.x) * factor, focusY - (focusY - state.y) * factor)
    }

    fun reset() {
        state.zoom = 1f
        moveTo(0f, 0f)
    }

    private fun moveTo(x: Float, y: Float) {
        // The allowed range is width × (1 - zoom) to 0. For a 500-pixel view at zoom 2 that is
        // -500..0, so the scaled content always covers the view.
        state.x = x.coerceIn(view.width * (1 - state.zoom), 0f)
        state.y = y.coerceIn(view.height * (1 - state.zoom), 0f)
        apply(state)
        onStateChanged?.invoke(state)
    }
}
