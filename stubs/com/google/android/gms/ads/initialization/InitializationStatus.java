// Stand-in for Google Mobile Ads' InitializationStatus (the ads SDK is not served; no ads are served).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
