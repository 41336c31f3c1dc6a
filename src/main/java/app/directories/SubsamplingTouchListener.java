/*
 * Forwards touch events to the viewer's handleTouchEvent only when the subsampling_view found in
 * the container returns true from p(). It returns false on every path, so the view's own touch
 * handling still runs.
 */
package app.directories;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.library.subscaleview.SubsamplingScaleImageView;

public final class SubsamplingTouchListener implements View.OnTouchListener {
    public final ViewGroup container;
    public final VideoFragment2 viewer;

    public SubsamplingTouchListener(ViewGroup viewGroup, VideoFragment2 videoFragment2) {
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
        // The view is looked up by id on each touch rather than held in a field.
        if (((SubsamplingScaleImageView) viewGroup.findViewById(R.id.subsampling_view)).p()) {
            o9.h.d(motionEvent, "event");
            searchFragment.handleTouchEvent(motionEvent);
            return false;
        }
        return false;
    }
}
