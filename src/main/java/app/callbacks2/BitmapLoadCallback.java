package app.callbacks2;

import android.graphics.Bitmap;

import androidx.print.PrintHelper;
import app.filecommands.AppConfig;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

/**
 * Load callback for a bitmap. A failure shows a toast; a success hands the bitmap to the saver,
 * keyed by a1.a_2.h(path).
 */
public final class BitmapLoadCallback implements RequestListener<Bitmap> {

    public final ViewPagerShowAllActivity activity;
    public final PrintHelper saver;
    public final String path;

    public BitmapLoadCallback(ViewPagerShowAllActivity activity, PrintHelper saver, String path) {
        this.activity = activity;
        this.saver = saver;
        this.path = path;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Bitmap> target, boolean isFirstResource) {
        String str;
        if (exception != null)
            str = exception.getLocalizedMessage();
        else
            str = null;
        // A null exception or a null message still shows the toast, with empty text.
        if (str == null)
            str = "";
        AppConfig.showToast(activity, str, null, null, false);
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

        String path2 = a1.a_2.h(path);
        saver.printBitmap(path2, bitmap);
        return false;
    }
}
