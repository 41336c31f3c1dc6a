// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (the ads SDK is not served; loads only ever fail).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(q5.a_2 interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
