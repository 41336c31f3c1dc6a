/*
 * Glide target that sets a loaded bitmap as the system wallpaper and then closes the media
 * activity. A successful set reports RESULT_OK, an IOException leaves the result unset, and finish
 * runs in both cases.
 */
package app.callbacks2;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import java.io.IOException;

import photogallery.gallery.bestgallery.activities.MediaActivity;

public final class WallpaperSetTarget extends SimpleTarget<Bitmap> {
    public final MediaActivity activity;

    public WallpaperSetTarget(MediaActivity mediaActivity) {
        super();
        activity = mediaActivity;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        MediaActivity activity = this.activity;

        try {
            // The application context is used to get the WallpaperManager, not the activity
            // itself.
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity.getApplicationContext());
            wallpaperManager.setBitmap(bitmap);
            activity.setResult(Activity.RESULT_OK);
        } catch (IOException unused) {
            // wallpaper could not be set; the activity is closed anyway
        }
        activity.finish();

    }
}
