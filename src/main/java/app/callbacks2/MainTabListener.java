package app.callbacks2;

import photogallery.gallery.bestgallery.activities.MainActivity2;

/**
 * Keeps only the activity and declares no methods of its own.
 */
public final class MainTabListener implements com.google.android.material.tabs.e_2.b_2 {
    public final MainActivity2 activity;

    public MainTabListener(MainActivity2 activity) {
        this.activity = activity;
    }
}
