/*
 * Forwards touch events to the fragment's handleTouchEvent only while the gif_view_frame
 * controller's zoom is exactly 1.0f. The frame is looked up on each event. The listener returns
 * false either way, so the view's own touch handling still runs.
 */
package app.directories;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.library.gestures.GestureFrameLayout;

public final class GifTouchListener implements View.OnTouchListener {
    public final ViewGroup container;
    public final VideoFragment2 viewer;

    public GifTouchListener(ViewGroup viewGroup, VideoFragment2 videoFragment2) {
        container = viewGroup;
        viewer = videoFragment2;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = VideoFragment2.INSTANCE_MARKER;
        ViewGroup viewGroup = container;
        o9.h.e(viewGroup, "$this_apply");
        fragments.ViewPagerFragment searchFragment = viewer;
        o9.h.e(searchFragment, "this$0");
        if (((GestureFrameLayout) viewGroup.findViewById(R.id.gif_view_frame)).getController().state.zoom == 1.0f) {
            o9.h.d(motionEvent, "event");
            searchFragment.handleTouchEvent(motionEvent);
            return false;
        }
        return false;
    }
}
