// Stand-in for Google Mobile Ads' LoadAdError (the ads SDK is not served; every load fails with one).
package com.google.android.gms.ads;

public final class LoadAdError extends g5.a_2 {
}
