/*
 * Keeps a handle in step with a RecyclerView and lets a drag on the handle jump through the list.
 * The recycler is either set by the caller or found among the siblings on first attach. From then
 * on, scrollListener moves the handle, and the popup with it, along the track by the scrolled
 * fraction. HandleTouchListener turns the finger's place on the track into an item position,
 * scrolls there and shows that item's 1-based number. placeViews lays the children out along the
 * right edge or the bottom, and must run again whenever the direction changes.
 */
package photogallery.gallery.bestgallery.library.recyclerviewfastscroller

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.database.UiUpdateRunnable

/** Fast scroller drawn over the RecyclerView beside it in the same parent: a track, a draggable handle and a popup. */
class RecyclerViewFastScroller @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    enum class Direction { VERTICAL, HORIZONTAL }

    @JvmField var scrollDirection = Direction.VERTICAL
    @JvmField val trackView = View(context)
    @JvmField val handleImageView = ImageView(context)
    val popupTextView = TextView(context)
    @JvmField var recyclerView: RecyclerView? = null
    /**
     * Pixels per dp, used to turn the 8 dp and 48 dp sizes in placeViews into pixels.
     */
    private val density = resources.displayMetrics.density

    /**
     * False when there is no recycler or its layout manager is not a LinearLayoutManager;
     * GridLayoutManager counts, since it is a subclass.
     */
    val isReversed: Boolean
        get() = (recyclerView?.layoutManager as? LinearLayoutManager)?.reverseLayout == true

    @JvmField val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            val vertical = scrollDirection == Direction.VERTICAL
            val offset = if (vertical) rv.computeVerticalScrollOffset() else rv.computeHorizontalScrollOffset()
            // The scrollable distance: total content length minus the visible part, or 0 when
            // everything fits.
            val range = if (vertical) rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent()
                else rv.computeHorizontalScrollRange() - rv.computeHorizontalScrollExtent()
            // INVISIBLE rather than GONE, so the handle keeps its size in the layout while hidden.
            handleImageView.visibility = if (range > 0) View.VISIBLE else View.INVISIBLE
            // For example, offset 300 of range 1200 gives 0.25. On an 800-pixel track with a
            // 120-pixel handle, the handle's top then sits at 0.25 × 680 = 170.
            val fraction = if (range > 0) offset.toFloat() / range else 0f
            if (vertical) {
                handleImageView.y = fraction * (trackView.height - handleImageView.height)
                // The popup takes the handle's top, so it stays beside the handle.
                popupTextView.y = handleImageView.y
            } else {
                handleImageView.x = fraction * (trackView.width - handleImageView.width)
                popupTextView.x = handleImageView.x
            }
        }
    }

    init {
        trackView.setBackgroundColor(Color.argb(40, 128, 128, 128))
        handleImageView.setBackgroundColor(Color.GRAY)
        popupTextView.setBackgroundColor(Color.DKGRAY)
        popupTextView.setTextColor(Color.WHITE)
        popupTextView.visibility = View.GONE
        addView(trackView)
        addView(handleImageView)
        addView(popupTextView)
        placeViews()
        handleImageView.setOnTouchListener(HandleTouchListener())
    }

    fun setScrollVertically(vertical: Boolean) {
        scrollDirection = if (vertical) Direction.VERTICAL else Direction.HORIZONTAL
        placeViews()
        // Queued on the view's UI thread rather than run inside this call.
        post(UiUpdateRunnable(3, this))
    }

    private fun placeViews() {
        val thin = (8 * density).toInt()
        val long = (48 * density).toInt()
        val vertical = scrollDirection == Direction.VERTICAL
        val edge = if (vertical) Gravity.END else Gravity.BOTTOM
        // The track is 8 dp thick and spans the whole length of the right edge (vertical) or the
        // bottom (horizontal).
        trackView.layoutParams = LayoutParams(if (vertical) thin else ViewGroup.LayoutParams.MATCH_PARENT, if (vertical) ViewGroup.LayoutParams.MATCH_PARENT else thin, edge)
        // The handle starts at the top or left end; scrollListener then moves it by setting y or
        // x.
        handleImageView.layoutParams = LayoutParams(if (vertical) thin else long, if (vertical) long else thin, edge or Gravity.TOP or Gravity.START)
        // The popup sits 16 dp in from the edge, clear of the 8 dp track and handle.
        popupTextView.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, if (vertical) Gravity.END or Gravity.TOP else Gravity.BOTTOM or Gravity.START)
            .apply { if (vertical) marginEnd = 2 * thin else bottomMargin = 2 * thin }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The search runs only while recyclerView is null. A recycler set by the caller is kept as
        // it is, and the caller then has to add scrollListener itself.
        if (recyclerView == null) {
            val parent = parent as? ViewGroup ?: return
            // Takes the first RecyclerView child of the parent. If there is none, recyclerView
            // stays null and the handle ignores touches.
            recyclerView = (0 until parent.childCount).map { parent.getChildAt(it) }.firstOrNull { it is RecyclerView } as? RecyclerView
            recyclerView?.addOnScrollListener(scrollListener)
            post(UiUpdateRunnable(3, this))
        }
    }

    private inner class HandleTouchListener : OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Without a recycler, the touch is not taken.
            val rv = recyclerView ?: return false
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    val vertical = scrollDirection == Direction.VERTICAL
                    // Both positions are in screen coordinates, so the handle moving during the
                    // drag does not shift the measure.
                    val location = IntArray(2).also { trackView.getLocationOnScreen(it) }
                    val size = if (vertical) trackView.height else trackView.width
                    val pos = if (vertical) event.rawY - location[1] else event.rawX - location[0]
                    // Clamped so a finger beyond either end of the track still picks the first or
                    // last item.
                    val fraction = if (size > 0) (pos / size).coerceIn(0f, 1f) else 0f
                    val count = rv.adapter?.itemCount ?: 0
                    if (count > 0) {
                        // With 101 items and the finger half-way, position 100 × 0.5 = 50 is
                        // scrolled to and the popup shows 51.
                        val target = ((count - 1) * fraction).toInt()
                        rv.scrollToPosition(target)
                        popupTextView.text = (target + 1).toString()
                        popupTextView.visibility = View.VISIBLE
                    }
                }
                else -> popupTextView.visibility = View.GONE
            }
            // The handle keeps every event of the gesture, so the popup is hidden on the up or
            // cancel that ends it.
            return true
        }
    }
}
