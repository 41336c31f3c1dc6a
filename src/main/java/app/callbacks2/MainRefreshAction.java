/*
 * Polls for media changes by comparing the last media id and timestamp from AppConfig with the
 * values MainActivity last recorded. If nothing changed, it queues the next check on the
 * activity's refresh handler after refreshDelay. If either value changed, it records the new pair
 * and posts a scroll runnable to the UI thread, and no new check is queued.
 */
package app.callbacks2;

import android.os.Handler;

import app.database.RefreshRunnable;
import app.database.ScrollRunnable;
import app.filecommands.AppConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import photogallery.gallery.bestgallery.activities.MainActivity;

public final class MainRefreshAction extends Lambda implements Function0 {
    public final MainActivity activity;

    @Override
    public final Object invoke() {
        MainActivity activity = this.activity;
        long lastId = AppConfig.getLastMediaId(activity);
        long lastTimestamp = AppConfig.getLastMediaTimestamp(activity);
        if (activity.lastMediaId == lastId &&
                activity.lastMediaTimestamp == lastTimestamp) {
            Handler handler = activity.refreshHandler;
            // Clearing all pending work first leaves at most one queued refresh on this handler.
            handler.removeCallbacksAndMessages(null);
            // No follow-up check is queued once the activity is destroyed, which ends the polling
            // loop.
            if (!activity.isDestroyed()) {
                handler.postDelayed(
                        new RefreshRunnable(1, activity),
                        activity.refreshDelay
                );
            }
        } else {
            // The new values are stored before the runnable is posted, so the next poll compares
            // against them.
            activity.lastMediaId = lastId;
            activity.lastMediaTimestamp = lastTimestamp;
            activity.runOnUiThread(
                    new ScrollRunnable(1, activity)
            );
        }
        return Unit.INSTANCE;
    }

    public MainRefreshAction(MainActivity activity) {
        super(0);
        this.activity = activity;
    }
}
