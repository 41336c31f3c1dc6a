/*
 * Touch listener that passes every event on the view to the VideoFragment's handleTouchEvent. It
 * returns false, so the event is not consumed and the view's own handling still runs.
 */
package app.directories;

import android.view.MotionEvent;
import android.view.View;

public final class ForwardTouchListener implements View.OnTouchListener {
    public final VideoFragment fragment;

    public ForwardTouchListener(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int defaultValue = VideoFragment.DEFAULT_VALUE;
        VideoFragment fragment = this.fragment;
        fragment.handleTouchEvent(motionEvent);
        return false;
    }
}
