/*
 * Deletes the activity's mediaPaths from the media database through the DAO's deleteMediaPaths.
 * Any exception is caught and dropped, so a failed delete leaves the rows in place and the task
 * still returns Unit.
 */
package app.callbacks2;

import app.filecommands.AppConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import photogallery.gallery.bestgallery.activities.MediaActivity;

public final class MediaCleanupTask extends Lambda implements Function0 {
    public final MediaActivity activity;

    public MediaCleanupTask(MediaActivity mediaActivity) {
        super(0);
        this.activity = mediaActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MediaActivity mediaActivity = this.activity;
        try {
            AppConfig.getMediaDao(mediaActivity).deleteMediaPaths(mediaActivity.mediaPaths);
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}
