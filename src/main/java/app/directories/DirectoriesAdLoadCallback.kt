/*
 * A successful load puts the result into the Albums page's interstitialAd and gives it a
 * FragmentAdCallback for full-screen events. A failed load clears the field, so nothing stale is
 * kept.
 */
package app.directories

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Keeps the Albums page's interstitial once loaded, with FragmentAdCallback to load the next one. */
class DirectoriesAdLoadCallback(private val fragment: DirectoriesFragment) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: q5.a_2) {
        fragment.interstitialAd = interstitialAd
        interstitialAd.setFullScreenContentCallback(FragmentAdCallback(fragment))
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        fragment.interstitialAd = null
    }
}
