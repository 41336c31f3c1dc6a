/*
 * Keeps the strokes in view coordinates while the picture is drawn scaled and centred beneath
 * them. getBitmap maps those same strokes back onto a copy of the picture at its own resolution. A
 * stroke grows in currentPath while the finger moves and moves into paths when the finger lifts.
 */
package photogallery.gallery.bestgallery.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** The editor's drawing surface: the picture, centred and fitted, with the strokes drawn over it by finger. */
class EditorDrawCanvas(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paths = ArrayList<Path>()
    private var currentPath: Path? = null
    private var backgroundBitmap: Bitmap? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeWidth = 12f
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    /** Shows [bitmap] as the picture; the strokes on the previous picture are dropped. */
    fun updateBackgroundBitmap(bitmap: Bitmap) {
        backgroundBitmap = bitmap
        paths.clear()
        invalidate()
    }

    /**
     * The fit scale of the picture in the view. Before layout the view is 0 wide, so the ratio is
     * 0 and 1 is used instead.
     */
    private fun scale(bitmap: Bitmap) = minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height).takeIf { it > 0f } ?: 1f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = backgroundBitmap ?: return
        val scale = scale(bitmap)
        canvas.save()
        canvas.translate((width - bitmap.width * scale) / 2, (height - bitmap.height * scale) / 2)
        canvas.scale(scale, scale)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        canvas.restore()
        // Drawn after restore, so the strokes stay in view coordinates and are not scaled.
        paths.forEach { canvas.drawPath(it, paint) }
        currentPath?.let { canvas.drawPath(it, paint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> currentPath = Path().apply { moveTo(event.x, event.y) }
            // A move with no down before it has no path and draws nothing.
            MotionEvent.ACTION_MOVE -> currentPath?.lineTo(event.x, event.y)
            MotionEvent.ACTION_UP -> currentPath?.let {
                it.lineTo(event.x, event.y)
                paths.add(it)
                currentPath = null
            }
        }
        invalidate()
        return true
    }

    /** The picture with the strokes, at the picture's own size. */
    fun getBitmap(): Bitmap? {
        val bitmap = backgroundBitmap ?: return null
        val scale = scale(bitmap)
        val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(result)
        // The inverse of onDraw: a view point p lands at (p - offset) / scale. In a 1000×1000 view
        // showing a 2000×1000 picture, the scale is 0.5 and the offset is (0, 250), so view point
        // (500, 500) lands at (1000, 500). The stroke width is scaled by the same factor.
        canvas.scale(1 / scale, 1 / scale)
        canvas.translate(-(width - bitmap.width * scale) / 2, -(height - bitmap.height * scale) / 2)
        paths.forEach { canvas.drawPath(it, paint) }
        return result
    }
}
