/*
 * Moves delivery of a two-argument result callback onto the activity's UI thread; a() only builds
 * the runnable and posts it, and never calls the callback itself.
 */
package app.filecommands;

import app.callbacks2.ActivityHost;
import app.callbacks2.RefreshOrResultRunnable;
import app.models.OperationStatus;

public final class PostResultToUiAction extends o9.i_2 implements n9.a_2 {

    public final ActivityHost activity;

    /**
     * Takes a success flag and an OperationStatus; the cast in the constructor narrows the
     * wildcard parameter to these types.
     */
    public final n9.p_2<Boolean, OperationStatus, c9.h> callback;

    public PostResultToUiAction(ActivityHost activity,
            n9.p_2<? super Boolean, ? super OperationStatus, c9.h> callback) {
        super(0);
        this.activity = activity;
        this.callback = (n9.p_2<Boolean, OperationStatus, c9.h>) callback;
    }

    /**
     * Same hop to the UI thread as PostFilteredResultToUiAction, but through RefreshOrResultRunnable
     * with 2.
     */
    @Override
    public final Object a() {
        RefreshOrResultRunnable runnable = new RefreshOrResultRunnable(2, callback);
        this.activity.runOnUiThread(runnable);

        return c9.h.a;
    }
}
