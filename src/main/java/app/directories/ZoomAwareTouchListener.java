/*
 * Touch listener on a video surface that always feeds events to a GestureDetector. It forwards
 * them to the VideoFragment only while the gesture frame's zoom is exactly 1.0, and it never
 * consumes an event.
 */
package app.directories;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.library.gestures.GestureFrameLayout;

public final class ZoomAwareTouchListener implements View.OnTouchListener {
    public final View surfaceFrame;
    public final VideoFragment fragment;
    public final GestureDetector gestureDetector;

    public ZoomAwareTouchListener(View view, VideoFragment videoFragment, GestureDetector gestureDetector) {
        this.surfaceFrame = view;
        this.fragment = videoFragment;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int defaultValue = VideoFragment.DEFAULT_VALUE;
        VideoFragment fragment = this.fragment;
        GestureDetector gestureDetector = this.gestureDetector;
        // Only pass the event on while the surface is not zoomed
        if (((GestureFrameLayout) surfaceFrame.findViewById(R.id.video_surface_frame)).getController().state.zoom == 1.0f) {
            fragment.handleTouchEvent(motionEvent);
        }
        // The gesture detector receives every event whatever the zoom, so its gestures keep
        // working while zoomed in; returning false leaves the event to the view.
        gestureDetector.onTouchEvent(motionEvent);
        return false;
    }
}
