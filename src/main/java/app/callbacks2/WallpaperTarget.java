package app.callbacks2;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import java.io.IOException;

import photogallery.gallery.bestgallery.activities.MainActivity2;

/**
 * Sets the loaded bitmap as wallpaper. RESULT_OK is set only on success, but the activity finishes
 * either way, so an IOException closes it without a result.
 */
public final class WallpaperTarget extends i3.g_2 {
    public final MainActivity2 activity;

    @Override
    public final void f(Object bitmap, j3.d_2 transition) {
        Bitmap wallpaperBitmap = (Bitmap) bitmap;
        MainActivity2 activity = this.activity;
        try {
            WallpaperManager.getInstance(
                activity.getApplicationContext()
            ).setBitmap(wallpaperBitmap);
            activity.setResult(-1);
        } catch (IOException e) {
            // ignore
        }
        activity.finish();
    }

    public WallpaperTarget(MainActivity2 activity) {
        super();
        this.activity = activity;
    }
}
