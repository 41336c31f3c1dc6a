/*
 * Turns each system UI visibility change of the viewer activity into its bar state. The flag mask
 * sets barsHidden first. The system UI is then hidden, or shown after any slideshow is stopped,
 * and the overlay alpha is refreshed in both cases.
 */
package app.callbacks2;

import android.view.View;

import app.filecommands.ActivityUtils;
import o9.h;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

public final class FullscreenVisibilityListener implements View.OnSystemUiVisibilityChangeListener
{
    public final ViewPagerShowAllActivity activity;

    @Override
    public final void onSystemUiVisibilityChange(int mask)
    {
        ViewPagerShowAllActivity viewPagerOnePictureActivity = this.activity;
        h.e(viewPagerOnePictureActivity, "this$0");
        // low-profile flag (1), and outside multi-window mode also the fullscreen flag (4), mean the bars are hidden
        boolean fullscreen = viewPagerOnePictureActivity.isInMultiWindowMode() ? (mask & 1) != 0 : (mask & 1) != 0 && (mask & 4) != 0;
        // For example, mask 5 counts as hidden outside multi-window mode, while mask 1 counts as
        // hidden only in multi-window mode.
        viewPagerOnePictureActivity.barsHidden = fullscreen;
        boolean isFullscreen = viewPagerOnePictureActivity.barsHidden;
        if (isFullscreen)
        {
            ActivityUtils.hideSystemUI(viewPagerOnePictureActivity);
        }
        else
        {
            // A running slideshow is stopped whenever the bars come back, before the system UI is
            // shown again.
            viewPagerOnePictureActivity.stopSlideshow();
            ActivityUtils.showSystemUI(viewPagerOnePictureActivity);
        }
        viewPagerOnePictureActivity.updateOverlayAlpha();
    }

    public FullscreenVisibilityListener(ViewPagerShowAllActivity viewPagerOnePictureActivity)
    {
        this.activity = viewPagerOnePictureActivity;
    }
}
