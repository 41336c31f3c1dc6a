package app.callbacks2;

import com.google.android.material.appbar.AppBarLayout;

import app.filecommands.ViewUtils;

import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.ViewPagerActivity;

public final class AppBarVisibilityTask implements Runnable {
    public final ViewPagerActivity activity;
    public final float alpha;

    public AppBarVisibilityTask(ViewPagerActivity activity, float alpha) {
        this.activity = activity;
        this.alpha = alpha;
    }

    @Override
    public final void run() {
        int i = ViewPagerActivity.INITIAL_VALUE;
        ViewPagerActivity viewPagerActivity = activity;
        o9.h.e(viewPagerActivity, "this$0");
        int i2 = R.id.medium_viewer_appbar;
        AppBarLayout medium_viewer_appbar = (AppBarLayout) viewPagerActivity.getCachedView(i2);
        o9.h.d(medium_viewer_appbar, "medium_viewer_appbar");
        // Only an alpha of exactly 1.0f counts as visible. Any partial value, such as 0.5f during
        // a fade, passes false to updateVisibility.
        ViewUtils.updateVisibility(medium_viewer_appbar, alpha == 1.0f);
    }
}
