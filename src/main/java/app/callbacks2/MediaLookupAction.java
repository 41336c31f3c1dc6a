/*
 * Checks whether the media store already has a row for one file path, then acts on the answer. The
 * lookup queries the external Files table by the _data column. When a row is found, a
 * PathRemovalRunnable of type 0 is posted to the UI thread, after first clearing MediaActivity's
 * shared cache unless the launching intent set is_from_gallery. When no row is found,
 * FileOperations.scanPaths runs on the path with a PhotoVideoClearAction as its callback.
 */
package app.callbacks2;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.filecommands.FileOperations;

import photogallery.gallery.bestgallery.activities.MediaActivity;
import photogallery.gallery.bestgallery.activities.PhotoVideoActivity;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;

public final class MediaLookupAction extends Lambda<Unit> implements Function0<Unit> {
    public final PhotoVideoActivity activity;
    public final String path;

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        PhotoVideoActivity mainActivity = this.activity;
        String filePath = this.path;
        Uri contentUri = MediaStore.Files.getContentUri("external");
        // whether the media store already has an entry for this path
        boolean z = false;
        try {
            Cursor query = mainActivity.getContentResolver().query(contentUri, null, "_data = ?", new String[]{filePath}, null);
            // A null cursor leaves z false, so the path is treated as unknown and sent to a scan.
            if (query != null) {
                try {
                    // moveToFirst is true only when at least one row matches; closeFinally closes
                    // the cursor on both the normal and the failing path.
                    z = query.moveToFirst();
                } catch (Throwable t) {
                    CloseableKt.closeFinally(query, t);
                    throw t;
                }
                CloseableKt.closeFinally(query, null);
            }
        } catch (Exception unused) {
            // Any query failure counts as no entry, which also routes the path to a scan.
            z = false;
        }

        if (z) {
            if (!mainActivity.getIntent().getBooleanExtra("is_from_gallery", false)) {
                MediaActivity.cachedMedia.clear();
            }
            mainActivity.runOnUiThread(new PathRemovalRunnable(mainActivity, filePath, 0));
        } else {
            FileOperations.scanPaths(mainActivity, CollectionsKt.arrayListOf(new String[]{filePath}), new PhotoVideoClearAction(mainActivity, filePath));
        }
        return Unit.INSTANCE;
    }

    public MediaLookupAction(PhotoVideoActivity activity, String path) {
        super(0);
        this.activity = activity;
        this.path = path;
    }
}
