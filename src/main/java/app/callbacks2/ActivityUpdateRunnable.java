/*
 * Carries a UI update to the main thread for one of two activities, chosen by the action code.
 * Action 0 writes a formatted cache size into the settings screen's size label. Any other code
 * hands a media list to ViewPagerShowAllActivity.setMediaItems. The activity and value are cast
 * according to the code, so the caller must pair them: a SettingsActivity with a String for 0, and
 * a ViewPagerShowAllActivity with an ArrayList otherwise.
 */
package app.callbacks2;

import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.SettingsActivity;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

public final class ActivityUpdateRunnable implements Runnable {
    // Selects which of the callbacks below this instance runs
    public final int action;
    public final ActivityBase activity;
    public final Serializable value;

    public ActivityUpdateRunnable(ActivityBase activityBase, Serializable serializable, int i) {
        this.action = i;
        this.activity = activityBase;
        this.value = serializable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        Serializable serializable = this.value;
        ActivityBase activityBase = this.activity;
        switch (action) {
            case 0:
                // If the action code and the activity type are paired wrongly, the run fails here
                // with a ClassCastException rather than at construction.
                SettingsActivity settingsActivity = (SettingsActivity) activityBase;
                String str = (String) serializable;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "$size");
                ((TextView) settingsActivity.findViewCached(R.id.settings_clear_cache_size)).setText(str);
                return;
            default:
                ViewPagerShowAllActivity viewPagerShowAllActivity = (ViewPagerShowAllActivity) activityBase;
                ArrayList arrayList = (ArrayList) serializable;
                Intrinsics.checkNotNullParameter(viewPagerShowAllActivity, "this$0");
                Intrinsics.checkNotNullParameter(arrayList, "$media");
                // Every list delivered this way is passed with false as the second argument.
                viewPagerShowAllActivity.setMediaItems(arrayList, false);
                return;
        }
    }
}
