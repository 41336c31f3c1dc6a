/*
 * Relays a boolean result to the wrapped callback on the UI thread. c wraps the value in a
 * CallbackRunner and posts it with runOnUiThread, so the callback runs on the UI thread whichever
 * thread delivered the result.
 */
package app.filecommands;

import app.callbacks2.ActivityHost;

public final class NotifyBoolOnUiAction extends o9.i_2 implements n9.l_2 {

    public final ActivityHost activity;

    public final n9.l_2<Boolean, c9.h> callback;

    public NotifyBoolOnUiAction(ActivityHost activity, n9.l_2<? super Boolean, c9.h> callback) {
        super(1);
        this.activity = activity;
        this.callback = (n9.l_2<Boolean, c9.h>) callback;
    }

    @Override
    public final Object c(Object value) {
        boolean result = ((Boolean) value).booleanValue();

        CallbackRunner callbackRunner = new CallbackRunner(this.callback, result);
        this.activity.runOnUiThread(callbackRunner);
        return c9.h.a;
    }
}
