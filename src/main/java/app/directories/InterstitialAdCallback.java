/*
 * Full-screen ad callback for a FolderFragment. It logs each event and clears the fragment's
 * interstitialAd when the ad is dismissed or fails to show.
 */
package app.directories;

import android.util.Log;

public final class InterstitialAdCallback extends androidx.activity.result.c_2 {
    public final FolderFragment fragment;

    @Override
    public final void a() {
        Log.d("ContentValues", "Ad was dismissed.");
        FolderFragment fragment2 = this.fragment;
        fragment2.interstitialAd = null;
        // The spent ad is cleared before a fresh request is built and passed, with a new
        // AdLoadCallback for the same fragment, to the load call.
        g5.e_2.a_2 builder = new g5.e_2.a_2();
        g5.e_2 build = new g5.e_2(builder);
        q5.a_2.b(fragment2.requireContext(), "ca-app-pub-0000000000000000/0000000000", build, new AdLoadCallback(fragment2));
    }

    @Override
    public final void b(g5.a_2 adError) {
        Log.d("ContentValues", "Ad failed to show.");
        this.fragment.interstitialAd = null;
    }

    public InterstitialAdCallback(FolderFragment folderFragment) {
        this.fragment = folderFragment;
    }

    @Override
    public final void c() {
        Log.d("ContentValues", "Ad showed fullscreen content.");
    }
}
