/*
 * Posts a DelayedPostRunnable built from 1 and the boolean callback to the activity's UI thread;
 * a() never calls the callback itself and returns once the runnable is posted.
 */
package app.filecommands;

import app.callbacks2.ActivityHost;
import app.callbacks2.DelayedPostRunnable;

public final class RunOnUiAction extends o9.i_2 implements n9.a_2 {

    public final ActivityHost activity;

    public final n9.l_2<Boolean, c9.h> callback;

    public RunOnUiAction(ActivityHost activity, n9.l_2<? super Boolean, c9.h> callback) {
        super(0);
        this.activity = activity;
        this.callback = (n9.l_2<Boolean, c9.h>) callback;
    }

    @Override
    public final Object a() {
        DelayedPostRunnable runnable = new DelayedPostRunnable(1, callback);
        this.activity.runOnUiThread(runnable);

        return c9.h.a;
    }
}
