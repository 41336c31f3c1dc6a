/*
 * Forwards touch events to the viewer's handleTouchEvent only while its currentScale is exactly
 * 1.0f, read fresh on each event. It returns false either way, so the touched view still handles
 * the event itself.
 */
package app.directories;

import android.view.MotionEvent;
import android.view.View;

public final class ZoomTouchListener implements View.OnTouchListener {
    public final VideoFragment2 viewer;

    public ZoomTouchListener(VideoFragment2 videoFragment2) {
        viewer = videoFragment2;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = VideoFragment2.INSTANCE_MARKER;
        VideoFragment2 videoFragment2 = viewer;
        o9.h.e(videoFragment2, "this$0");
        if (videoFragment2.currentScale == 1.0f) {
            o9.h.d(motionEvent, "event");
            videoFragment2.handleTouchEvent(motionEvent);
            return false;
        }
        return false;
    }
}
