/*
 * Serves as a Glide target that sets the loaded bitmap as the device wallpaper through
 * WallpaperManager and then closes MainActivity2. RESULT_OK is set only after setBitmap returns;
 * an IOException leaves the result unset. In both cases the activity finishes, so the caller
 * always gets control back.
 */
package app.callbacks2;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import java.io.IOException;

import photogallery.gallery.bestgallery.activities.MainActivity2;

public final class WallpaperTarget extends SimpleTarget<Bitmap> {
    public final MainActivity2 activity;

    @Override
    public final void onResourceReady(Bitmap wallpaperBitmap, Transition<? super Bitmap> transition) {
        MainActivity2 activity = this.activity;
        try {
            WallpaperManager.getInstance(
                activity.getApplicationContext()
            ).setBitmap(wallpaperBitmap);
            activity.setResult(Activity.RESULT_OK);
        } catch (IOException e) {
            // ignore
        }
        // Runs after both success and an IOException, so the screen never stays open waiting.
        activity.finish();
    }

    public WallpaperTarget(MainActivity2 activity) {
        super();
        this.activity = activity;
    }
}
