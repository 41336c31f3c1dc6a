// Stand-in for Google Mobile Ads' MobileAds (the ads SDK is not served): initialising completes at once, with no adapters.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private static final l5.a_2 STATUS = new l5.a_2() {
    };

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            listener.onInitializationComplete(STATUS);
        }
    }
}
