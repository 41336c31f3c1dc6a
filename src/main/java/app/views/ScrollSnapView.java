/*
 * Horizontal scroll view whose single child is a row of items. When a touch ends, the view
 * animates with its own OverScroller so that the centre of the nearest item lines up with the
 * centre of the viewport. While the snap runs, computeScroll drives scrollTo on every frame. Once
 * the snap is finished, it posts UiActionRunnable(4, this) to the main handler.
 */
package app.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.OverScroller;

import app.callbacks2.UiActionRunnable;

/** Horizontal strip that settles on the child nearest its centre when a drag ends. */
public class ScrollSnapView extends HorizontalScrollView {
    /**
     * Separate from HorizontalScrollView's own fling scroller, and used only for snapping.
     */
    public final OverScroller scroller;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ScrollSnapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The base class handles the drag or fling first, and its result is returned unchanged.
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            snapToNearest();
        }
        return handled;
    }

    void snapToNearest() {
        // Without a ViewGroup child there are no items to measure, so nothing is snapped.
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) return;
        ViewGroup row = (ViewGroup) getChildAt(0);
        // The viewport centre in content coordinates. For example, scrollX 100 and width 400 give
        // a centre of 300.
        int centre = getScrollX() + getWidth() / 2;
        int target = getScrollX();
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            // The distance from the item's centre to the viewport centre. An item at left 380 with
            // width 100 has its centre at 430, giving an offset of +130.
            int offset = child.getLeft() + child.getWidth() / 2 - centre;
            // The strict comparison keeps the first of two equally close items. With an empty row,
            // target stays at scrollX.
            if (Math.abs(offset) < best) {
                best = Math.abs(offset);
                target = getScrollX() + offset;
            }
        }
        // Scrolls by target minus scrollX. With the example above the distance is +130, and an
        // empty row gives a zero-length scroll.
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each animation frame moves to the scroller's current x and requests another frame until
        // the scroll ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        } else {
            // Runs on every computeScroll call in which the snap scroller is idle.
            handler.post(new UiActionRunnable(4, this));
        }
    }
}
