/*
 * Stores a newly loaded interstitial on the fragment and attaches ActivityAdCallback to it. A
 * failed load clears the field, so the fragment keeps no earlier ad after a failure.
 */
package app.directories

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Keeps the Library page's interstitial once loaded, with ActivityAdCallback to load the next one. */
class GalleryAdLoadCallback(private val fragment: GalleryFragment) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: q5.a_2) {
        fragment.interstitialAd = interstitialAd
        interstitialAd.setFullScreenContentCallback(ActivityAdCallback(fragment))
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        fragment.interstitialAd = null
    }
}
