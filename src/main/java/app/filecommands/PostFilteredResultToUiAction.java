/*
 * Posts a DeferredRunnable built from 3 and the two-argument callback to the UI thread. The
 * callback is handed on, not called here, and a() returns right after posting.
 */
package app.filecommands;

import app.callbacks2.ActivityHost;
import app.callbacks2.DeferredRunnable;
import app.models.OperationStatus;

public final class PostFilteredResultToUiAction extends o9.i_2 implements n9.a_2 {

    public final ActivityHost activity;

    /**
     * Takes a success flag and an OperationStatus.
     */
    public final n9.p_2<Boolean, OperationStatus, c9.h> callback;

    public PostFilteredResultToUiAction(ActivityHost activity,
            n9.p_2<? super Boolean, ? super OperationStatus, c9.h> callback) {
        super(0);
        this.activity = activity;
        this.callback = (n9.p_2<Boolean, OperationStatus, c9.h>) callback;
    }

    @Override
    public final Object a() {
        DeferredRunnable runnable = new DeferredRunnable(3, callback);
        this.activity.runOnUiThread(runnable);

        return c9.h.a;
    }
}
