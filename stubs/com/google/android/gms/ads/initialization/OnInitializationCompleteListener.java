// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (the ads SDK is not served; no ads are served).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
