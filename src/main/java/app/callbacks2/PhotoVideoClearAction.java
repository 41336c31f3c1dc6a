/*
 * Clears the static media cache shared through MediaActivity, unless this PhotoVideoActivity was
 * started with is_from_gallery set to true. In either case it then posts a media-update runnable
 * for the stored path to the UI thread.
 */
package app.callbacks2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import photogallery.gallery.bestgallery.activities.MediaActivity;
import photogallery.gallery.bestgallery.activities.PhotoVideoActivity;

public final class PhotoVideoClearAction extends Lambda implements Function0 {
    public final PhotoVideoActivity activity;
    public final String path;

    @Override
    public final Object invoke() {
        int companion = PhotoVideoActivity.NO_FIELD_VALUE;
        PhotoVideoActivity activity = this.activity;
        // The flag defaults to false, so an intent without it also clears the cache.
        if (!activity.getIntent().getBooleanExtra(
                "is_from_gallery", false
        )) {
            // This list is static and shared, so clearing it affects every user of
            // MediaActivity.cachedMedia.
            ArrayList cached = MediaActivity.cachedMedia;
            cached.clear();
        }
        activity.runOnUiThread(
            new MediaUpdateRunnable(activity, this.path, 0)
        );
        return Unit.INSTANCE;
    }

    public PhotoVideoClearAction(PhotoVideoActivity activity, String path) {
        super(0);
        this.activity = activity;
        this.path = path;
    }
}
