/*
 * Handles four callbacks from a SubsamplingScaleImageView for the VideoFragment2 viewer. a() sets
 * the background and a double-tap zoom scale sized from the source dimensions. b(int) applies an
 * added rotation and c() clears isSubsamplingLoading. d(Exception) hides the view and re-enables
 * zoom on the gesture view. The viewer's imageOrientation, rotationDegrees and subsampling flags
 * are the shared state these callbacks read and update.
 */
package app.directories;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.config.PreferencesStore;
import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.PhotoVideoActivity;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;
import photogallery.gallery.bestgallery.library.gestures.GestureImageView;
import photogallery.gallery.bestgallery.library.subscaleview.SubsamplingScaleImageView;
import theme.ThemeUtils;

public final class SubsamplingListener implements SubsamplingScaleImageView.d_2 {
    /**
     * Fixed base rotation in degrees: each b() adds its delta to this value, not to the viewer's
     * running total.
     */
    public final int rotation;
    public final PreferencesStore settings;
    public final SubsamplingScaleImageView view;
    public final VideoFragment2 viewer;

    public SubsamplingListener(SubsamplingScaleImageView subsamplingScaleImageView, PreferencesStore preferencesStore, VideoFragment2 videoFragment2, int i) {
        this.view = subsamplingScaleImageView;
        this.settings = preferencesStore;
        this.viewer = videoFragment2;
        this.rotation = i;
    }

    /**
     * -16777216 is 0xFF000000, opaque black, used when the black background setting is on;
     * otherwise the theme's background color.
     */
    @Override
    public final void a() {
        ColorDrawable colorDrawable;
        boolean K = this.settings.blackBackground();
        SubsamplingScaleImageView subsamplingScaleImageView = this.view;
        if (K) {
            colorDrawable = new ColorDrawable(-16777216);
        } else {
            Context context = subsamplingScaleImageView.getContext();
            o9.h.d(context, "context");
            colorDrawable = new ColorDrawable(ThemeUtils.getBackgroundColor(context));
        }
        subsamplingScaleImageView.setBackground(colorDrawable);
        VideoFragment2 videoFragment2 = this.viewer;
        // orientations 6 and 8 are rotated by 90 degrees, so width and height swap
        int i = videoFragment2.imageOrientation;
        int sWidth = (i == 6 || i == 8) ? subsamplingScaleImageView.getSHeight() : subsamplingScaleImageView.getSWidth();
        int i2 = videoFragment2.imageOrientation;
        // Example: a 4000x3000 source with orientation 6 passes 3000 as width and 4000 as height.
        subsamplingScaleImageView.setDoubleTapZoomScale(VideoFragment2.getDoubleTapZoomScale(videoFragment2, sWidth, (i2 == 6 || i2 == 8) ? subsamplingScaleImageView.getSWidth() : subsamplingScaleImageView.getSHeight()));
    }

    @Override
    public final void b(int i) {
        // Example: base 90 plus 180 gives 270, so source height goes first and source width
        // second; results of 0 or 180 keep width first.
        int i2 = (this.rotation + i) % 360;
        SubsamplingScaleImageView subsamplingScaleImageView = this.view;
        int sHeight = (i2 == 90 || i2 == 270) ? subsamplingScaleImageView.getSHeight() : subsamplingScaleImageView.getSWidth();
        int sWidth = (i2 == 90 || i2 == 270) ? subsamplingScaleImageView.getSWidth() : subsamplingScaleImageView.getSHeight();
        VideoFragment2 videoFragment2 = this.viewer;
        subsamplingScaleImageView.setDoubleTapZoomScale(VideoFragment2.getDoubleTapZoomScale(videoFragment2, sHeight, sWidth));
        // The viewer's rotation accumulates every delta, so 270 followed by 180 gives 90.
        videoFragment2.rotationDegrees = (videoFragment2.rotationDegrees + i) % 360;
        videoFragment2.updateRotation(false);
        PhotoVideoActivity photoVideoActivity = null;
        FragmentActivity k = videoFragment2.getActivity();
        // The casts yield null for any other activity, so only a matching host is told about the
        // change.
        ViewPagerShowAllActivity viewPagerActivity = k instanceof ViewPagerShowAllActivity ? (ViewPagerShowAllActivity) k : null;
        if (viewPagerActivity != null) {
            viewPagerActivity.updateCurrentItemState();
        }
        FragmentActivity k2 = videoFragment2.getActivity();
        if (k2 instanceof PhotoVideoActivity) {
            photoVideoActivity = (PhotoVideoActivity) k2;
        }
        if (photoVideoActivity != null) {
            photoVideoActivity.refreshRotationState();
        }
    }

    @Override
    public final void c() {
        this.viewer.isSubsamplingLoading = false;
    }

    @Override
    public final void d(Exception exc) {
        VideoFragment2 videoFragment2 = this.viewer;
        View view = videoFragment2.mView;
        if (view != null) {
            ((GestureImageView) view.findViewById(R.id.gestures_view)).getController().settings.zoomEnabled = true;
            // Color 0 is fully transparent and visibility 8 is View.GONE, so the hidden view keeps
            // no black or themed background.
            this.view.setBackground(new ColorDrawable(0));
            videoFragment2.isSubsamplingVisible = false;
            this.view.setVisibility(8);
            return;
        }
        // With mView null the method ends in an exception and the view is left as it was.
        o9.h.h("mView");
        throw null;
    }
}
