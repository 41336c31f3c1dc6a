/*
 * Runnable holding a ViewPagerShowAllActivity and an alpha value. When run, it looks up the cached
 * medium_viewer_appbar and passes the result of alpha == 1.0f to ViewUtils.beVisibleIf.
 */
package app.callbacks2;

import com.google.android.material.appbar.AppBarLayout;

import extensions.ViewUtils;

import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

public final class AppBarVisibilityTask implements Runnable {
    public final ViewPagerShowAllActivity activity;
    /**
     * This uses an exact float comparison, so only 1.0f passes true and a near value such as
     * 0.999f passes false.
     */
    public final float alpha;

    public AppBarVisibilityTask(ViewPagerShowAllActivity activity, float alpha) {
        this.activity = activity;
        this.alpha = alpha;
    }

    @Override
    public final void run() {
        int i = ViewPagerShowAllActivity.NO_FIELD_VALUE;
        ViewPagerShowAllActivity viewPagerActivity = activity;
        o9.h.e(viewPagerActivity, "this$0");
        int i2 = R.id.medium_viewer_appbar;
        AppBarLayout medium_viewer_appbar = (AppBarLayout) viewPagerActivity.getCachedView(i2);
        o9.h.d(medium_viewer_appbar, "medium_viewer_appbar");
        ViewUtils.beVisibleIf(medium_viewer_appbar, alpha == 1.0f);
    }
}
