/*
 * Glide RequestListener that turns a bitmap load into a print job. The activity, the PrintHelper
 * and the source path are fixed at construction, and Glide reports the outcome through the two
 * overridden methods.
 */
package app.callbacks2;

import android.graphics.Bitmap;

import androidx.print.PrintHelper;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.filecommands.AppConfig;
import app.paths.PathUtils;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

/**
 * Load callback for a bitmap. A failure shows a toast; a success prints the bitmap in a job
 * named after the file.
 */
public final class BitmapLoadCallback implements RequestListener<Bitmap> {

    public final ViewPagerShowAllActivity activity;
    public final PrintHelper printHelper;
    public final String path;

    public BitmapLoadCallback(ViewPagerShowAllActivity activity, PrintHelper printHelper, String path) {
        this.activity = activity;
        this.printHelper = printHelper;
        this.path = path;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Bitmap> target, boolean isFirstResource) {
        String str;
        // A null exception and a null localized message both become an empty string, so the toast
        // is still shown when no reason is available.
        if (exception != null)
            str = exception.getLocalizedMessage();
        else
            str = null;
        if (str == null)
            str = "";
        AppConfig.showToast(activity, str, null, null, false);
        // Returning false lets Glide go on with its normal failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

        // The job name comes from PathUtils.getFilename applied to the stored path, not from the
        // full path.
        String path2 = PathUtils.getFilename(path);
        printHelper.printBitmap(path2, bitmap);
        // Returning false here also lets Glide deliver the bitmap to the target as usual after
        // printing has been handed off.
        return false;
    }
}
