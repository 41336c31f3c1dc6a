/*
 * Shows a drawable through an image matrix built in three steps: rotate it about its centre, fit
 * the rotated bounds into the view, then apply the GestureController's zoom and offset.
 * updateMatrix is the only place the matrix is set. It runs on rotation, on size change and on
 * every gesture state change. A new drawable resets the gestures, which redraws through the same
 * path.
 */
package photogallery.gallery.bestgallery.library.gestures

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/** An image view whose picture fits the view, turned by [imageRotation], and zooms and pans with the fingers. */
class GestureImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    // set in init: the super constructor may set a drawable before the properties exist
    private var gestures: GestureController? = null
    /**
     * Throws if read before init has built the controller.
     */
    val controller get() = gestures!!

    var imageRotation = 0
        set(value) {
            field = value
            updateMatrix()
        }

    init {
        scaleType = ScaleType.MATRIX
        gestures = GestureController(this) { updateMatrix() }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        gestures?.reset()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateMatrix()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent) = controller.onTouchEvent(event) || super.onTouchEvent(event)

    private fun updateMatrix() {
        val d = drawable ?: return
        val state = gestures?.state ?: return
        // There is nothing to fit before layout, or for drawables with no intrinsic size, such as
        // a plain colour.
        if (width == 0 || height == 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        val matrix = Matrix()
        matrix.postRotate(imageRotation.toFloat(), d.intrinsicWidth / 2f, d.intrinsicHeight / 2f)
        val bounds = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        // Replaces bounds with the box around the turned picture. A 400×200 picture turned 90°
        // gives a box 200 wide and 400 high.
        matrix.mapRect(bounds)
        matrix.postConcat(Matrix().apply { setRectToRect(bounds, RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER) })
        // Zoom and offset are applied after the fit, in view pixels from the top-left, which
        // matches the ranges moveTo clamps to.
        matrix.postScale(state.zoom, state.zoom)
        matrix.postTranslate(state.x, state.y)
        imageMatrix = matrix
    }
}
