/*
 * Implements the Google Mobile Ads initialization-complete listener with an empty handler, so the
 * reported InitializationStatus is never read.
 */
package app.callbacks;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.initialization.InitializationStatus;

public final class AppStartupCallback implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        // Nothing to do once startup has completed.
    }
}
