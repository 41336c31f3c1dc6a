/*
 * Shows or hides one activity view based on whether a stored alpha is exactly 1.0. Type 0 treats
 * the host as a VideoPlayerActivity and toggles its app bar, and any other type treats it as a
 * ViewPagerShowAllActivity and toggles its bottom action bar. The host is downcast by type, so the
 * type must match the host's real class.
 */
package app.callbacks2;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.VideoPlayerActivity;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

import extensions.ViewUtils;

public final class AnimationRunnable implements Runnable {
    public final int type;
    public final ActivityHost activity;
    public final float alpha;


    public AnimationRunnable(ActivityHost activity, float f, int i) {
        this.type = i;
        this.activity = activity;
        this.alpha = f;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.activity;
                AppBarLayout videoAppbar = (AppBarLayout) videoPlayerActivity.findViewCached(R.id.video_appbar);
                // Only an alpha of exactly 1.0f makes the condition true; 0.5f or 0f both count as
                // not visible.
                ViewUtils.beVisibleIf(videoAppbar, this.alpha == 1.0f);
                return;
            default:
                ViewPagerShowAllActivity viewPagerShowAllActivity = (ViewPagerShowAllActivity) this.activity;
                View bottomActions = viewPagerShowAllActivity.findViewCached(R.id.bottom_actions);
                ViewUtils.beVisibleIf(bottomActions, this.alpha == 1.0f);
        }
    }
}
