/*
 * Handles three lifecycle callbacks of a full-screen ad shown from a GalleryFragment. Dismissal
 * and failure to show both clear the fragment's interstitialAd. Dismissal then sends a new request
 * with a GalleryAdLoadCallback, and showing only logs.
 */
package app.directories;

import android.util.Log;

public final class ActivityAdCallback extends androidx.activity.result.c_2 {
    public final GalleryFragment activity;

    public ActivityAdCallback(GalleryFragment fragment) {
        super();
        this.activity = fragment;
    }

    @Override
    public final void a() {
        Log.d("ContentValues", "Ad was dismissed.");
        this.activity.interstitialAd = null;
        // Load the next ad right away
        g5.e_2.a_2 builder = new g5.e_2.a_2();
        g5.e_2 adRequest = new g5.e_2(builder);
        // requireActivity() throws IllegalStateException if the fragment is already detached when
        // the dismissal arrives.
        q5.a_2.b(this.activity.requireActivity(), "ca-app-pub-0000000000000000/0000000000", adRequest, new GalleryAdLoadCallback(this.activity));
    }

    @Override
    public final void b(g5.a_2 error) {
        Log.d("ContentValues", "Ad failed to show.");
        this.activity.interstitialAd = null;
    }

    @Override
    public final void c() {
        Log.d("ContentValues", "Ad showed fullscreen content.");
    }
}
