package app.callbacks;

import app.startup.StartupListener;
import app.startup.StartupStatus;

/**
 * Listener that ignores the startup status it is given.
 */
public final class AppStartupCallback implements StartupListener {
    @Override
    public final void onStartupComplete(StartupStatus status) {
        // Nothing to do once startup has completed.
    }
}
