/*
 * Handles clicks for two settings rows, chosen by index. Index 0 starts SettingsBackgroundAction
 * on a background thread. Any other index toggles the video-gestures checkbox and stores its new
 * checked state under the "allow_video_gestures" preference.
 */
package app.callbacks2;

import android.view.View;
import android.widget.CheckBox;

import app.filecommands.AppConfig;
import app.helpers.TaskRunner;
import kotlin.jvm.internal.Intrinsics;
import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.SettingsActivity;

public final class SettingsClickListener3 implements View.OnClickListener {
    public final int index;
    public final SettingsActivity activity;

    @Override
    public final void onClick(View v) {
        int index = this.index;
        SettingsActivity activity = this.activity;
        switch (index) {
            case 0:
                int i = SettingsActivity.NO_FIELD_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                TaskRunner.runInBackground(new SettingsBackgroundAction(activity));
                break;
            default:
                int i2 = SettingsActivity.NO_FIELD_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ((CheckBox) activity.findCachedViewById(R.id.settings_allow_video_gestures)).toggle();
                PreferenceWriter.putBoolean(
                    AppConfig.getConfig(activity).prefs, "allow_video_gestures",
                    ((CheckBox) activity.findCachedViewById(R.id.settings_allow_video_gestures))
                        .isChecked()
                );
                break;
        }
    }

    public SettingsClickListener3(SettingsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
}
