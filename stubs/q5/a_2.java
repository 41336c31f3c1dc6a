// Stands for Google Mobile Ads' InterstitialAd (obfuscated name; the ads SDK is not served: no ad is ever loaded).
package q5;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public abstract class a_2 {
    // load: there is no ad server, so every request ends as "no fill"
    public static void b(Context context, String adUnitId, g5.e_2 request, InterstitialAdLoadCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError());
    }

    public abstract void setFullScreenContentCallback(androidx.activity.result.c_2 callback);

    public abstract void show(android.app.Activity activity);
}
