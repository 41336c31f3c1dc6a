package app.callbacks2;

import android.graphics.Bitmap;

import app.filecommands.AppConfig;

import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

/**
 * Load callback for a bitmap. A failure shows a toast; a success hands the bitmap to the saver,
 * keyed by a1.a_2.h(path).
 */
public final class BitmapLoadCallback implements h3.g_2<Bitmap> {

    public final ViewPagerShowAllActivity activity;
    public final f1.b_2 saver;
    public final String path;

    public BitmapLoadCallback(ViewPagerShowAllActivity activity, f1.b_2 saver, String path) {
        this.activity = activity;
        this.saver = saver;
        this.path = path;
    }

    @Override
    public boolean h(r2.t_2 exception, Object model, i3.i_2 target) {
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
    public void k(Object resource, Object model, i3.i_2 target, p2.a_2 dataSource) {
        Bitmap bitmap = (Bitmap) resource;

        String path2 = a1.a_2.h(path);
        saver.b(path2, bitmap);
    }
}
