/*
 * A successful load puts the result into the fragment's interstitialAd and gives it an
 * InterstitialAdCallback for full-screen events. A failed load clears the field, so the fragment
 * holds nothing after a failure.
 */
package app.directories

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Keeps the Search page's interstitial once loaded, with InterstitialAdCallback to load the next one. */
class AdLoadCallback(private val fragment: FolderFragment) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: q5.a_2) {
        fragment.interstitialAd = interstitialAd
        interstitialAd.setFullScreenContentCallback(InterstitialAdCallback(fragment))
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        fragment.interstitialAd = null
    }
}
