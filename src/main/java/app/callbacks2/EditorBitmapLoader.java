/*
 * Loads the editor's source image as a bitmap sized to the draw canvas and hands it to the UI
 * thread. The body blocks on Glide's submit().get(), so it has to run off the main thread. On
 * success it posts EditorUiRunnable with kind 0, and any failure is reported with an error toast.
 */
package app.callbacks2;

import android.graphics.Bitmap;
import android.graphics.Point;

import app.filecommands.AppConfig;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.EditActivity2;
import photogallery.gallery.bestgallery.views.EditorDrawCanvas;

public final class EditorBitmapLoader extends o9.i_2 implements n9.a_2 {
    public final EditActivity2 activity;

    public EditorBitmapLoader(EditActivity2 activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object a() {
        int i = EditActivity2.INITIAL_VALUE;
        EditActivity2 editActivity = activity;
        Point screenSize = new Point();
        editActivity.getWindowManager().getDefaultDisplay().getSize(screenSize);

        // Memory and disk caching are both turned off, so each load reads imageUri again, and
        // fitCenter scales the image to fit inside the requested size without cropping.
        RequestOptions requestOptions = new RequestOptions().fitCenter().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate();
        Object result;
        try {
            // The requested size is the canvas's current width and height, so the bitmap matches
            // the on-screen canvas rather than the image's full resolution.
            result = com.bumptech.glide.Glide.with(editActivity.getApplicationContext()).asBitmap().load(editActivity.imageUri).apply(requestOptions).submit(((EditorDrawCanvas) editActivity.getCachedView(R.id.editor_draw_canvas)).getWidth(), ((EditorDrawCanvas) editActivity.getCachedView(R.id.editor_draw_canvas)).getHeight()).get();
            editActivity.runOnUiThread(new EditorUiRunnable(editActivity, (Bitmap) result, 0));
        } catch (Exception e) {
            // Any exception from building or waiting on the request ends here, so no
            // EditorUiRunnable is posted for a failed load.
            AppConfig.showErrorToast(editActivity, e);
        }
        return c9.h.a;
    }
}
