/*
 * Finds the adapter item whose center lies nearest the middle of the parent when a touch ends or
 * is cancelled. After 100 ms it posts a ScrollSnapRunnable built from the adapter and that item's
 * key. The listener returns false on every path, so the view's own touch handling still runs.
 */
package app.directories;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import java.util.Map;

import app.adapters.GalleryAdapter;
import app.callbacks2.ScrollSnapRunnable;
import kotlin.jvm.internal.Ref;

public final class CenterSnapTouchListener implements View.OnTouchListener {
    public final GalleryAdapter adapter;
    public final int itemWidth;
    public final int parentWidth;

    public CenterSnapTouchListener(int i, int i2, GalleryAdapter galleryAdapter) {
        this.parentWidth = i;
        this.adapter = galleryAdapter;
        this.itemWidth = i2;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = VideoFragment2.INSTANCE_MARKER;
        o9.h.e(this.adapter, "$adapter");
        // Action 1 is ACTION_UP and 3 is ACTION_CANCEL, so down and move events pass through
        // untouched.
        if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
            // Holds the chosen key for the runnable, and stays -1 when the adapter has no item
            // views.
            Ref.IntRef nVar = new Ref.IntRef();
            nVar.element = -1;
            int i2 = this.parentWidth / 2;
            int i3 = Integer.MAX_VALUE;
            // pick the item whose center is closest to the middle of the parent
            for (Map.Entry<Integer, View> entry : this.adapter.itemViews.entrySet()) {
                int intValue = entry.getKey().intValue();
                int x = (int) entry.getValue().getX();
                // Example: itemWidth 200, x 350 and parent width 1080 give |100 + 350 - 540| = 90.
                int abs = Math.abs((this.itemWidth / 2) + x - i2);
                if (abs < i3) {
                    nVar.element = intValue;
                    i3 = abs;
                }
            }
            new Handler().postDelayed(new ScrollSnapRunnable(2, this.adapter, nVar), 100L);
            return false;
        }
        return false;
    }
}
