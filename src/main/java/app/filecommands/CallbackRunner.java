/*
 * Runnable that delivers one stored boolean to a callback when run, so a result can be posted with
 * runOnUiThread.
 */
package app.filecommands;

public final class CallbackRunner implements Runnable {

    public final n9.l_2 that;

    public final boolean value;

    public CallbackRunner(n9.l_2 that, boolean value) {
        this.that = that;
        this.value = value;
    }

    @Override
    public final void run() {
        n9.l_2 that = this.that;
        // A null callback makes run do nothing.
        if (that != null) {
            that.c(this.value);
        }
    }
}
