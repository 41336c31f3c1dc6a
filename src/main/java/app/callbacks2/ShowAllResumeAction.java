package app.callbacks2;

import androidx.viewpager.widget.ViewPager;

import app.filecommands.ActivityUtils;
import app.filecommands.AppConfig;
import app.helpers.FadePageTransformer;
import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

/**
 * Starts the slideshow of [ViewPagerShowAllActivity] unless it is destroyed:
 * sets a page transformer when the slideshow animation is 2, hides the
 * system UI, reads the slideshow settings, keeps the screen on and schedules
 * the next slide.
 */
public final class ShowAllResumeAction extends o9.i_2 implements n9.a_2 {
    public final ViewPagerShowAllActivity activity;

    public ShowAllResumeAction(ViewPagerShowAllActivity viewPagerShowAllActivity) {
        super(0);
        this.activity = viewPagerShowAllActivity;
    }

    @Override
    public final Object a() {
        ViewPagerShowAllActivity activity = this.activity;
        // A destroyed activity gets no slideshow state changes.
        if (!activity.isDestroyed()) {
            // Only animation 2 sets a page transformer; other values leave the current one.
            if (AppConfig.getConfig(activity).slideshowAnimation() == 2) {
                ((ViewPager) activity.findCachedViewById(R.id.view_pager)).setPageTransformer(false, new FadePageTransformer());
            }
            ActivityUtils.hideSystemUI(activity);
            activity.isFilterPending = false;
            // Settings are read before isSlideshowActive is set and the next slide scheduled, so
            // the first slide uses them.
            activity.slideshowDelaySeconds = AppConfig.getConfig(activity).getSlideshowInterval();
            activity.isReverse = AppConfig.getConfig(activity).prefs.getBoolean("slideshow_move_backwards", false);
            activity.slideshowRunning = true;
            // FLAG_KEEP_SCREEN_ON
            activity.getWindow().addFlags(128);
            activity.scheduleSlideshowAdvance();
        }
        return c9.h.a;
    }
}
