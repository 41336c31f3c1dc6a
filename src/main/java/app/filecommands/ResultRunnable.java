/*
 * Runnable that reports a stored success flag to a two-argument callback, with
 * OperationStatus.NONE as the status; a null callback makes run do nothing.
 */
package app.filecommands;

import app.models.OperationStatus;

public final class ResultRunnable implements Runnable {

    public final n9.p_2 that;

    public final boolean success;

    public ResultRunnable(n9.p_2 that, boolean success) {
        this.that = that;
        this.success = success;
    }

    @Override
    public final void run() {
        n9.p_2 that = this.that;
        if (that != null) {
            that.f(this.success, OperationStatus.NONE);
        }
    }
}
