/*
 * Static wrapper over Context.bindService, in the form that takes an Executor for the
 * ServiceConnection callbacks.
 */
package app.ui.runnables;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

public final class ServiceBinder {

    /**
     * The int named EXECUTOR is passed as the bind flags, and bindService's boolean result is
     * returned unchanged.
     */
    public static boolean bindService(final int EXECUTOR, final Context CONTEXT, final Intent SERVICE, final ServiceConnection CONNECTION, final Executor EXECUTION) {
        return CONTEXT.bindService(
            SERVICE,
            EXECUTOR,
            EXECUTION,
            CONNECTION
        );
    }
}
