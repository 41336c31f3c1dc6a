package app.callbacks2;

import android.view.View;
import android.widget.CheckBox;


import app.dialogs.ExportSettingsDialog;
import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.SettingsActivity;

import app.config.PreferencesStore;
import app.filecommands.AppConfig;

/**
 * Click handler for settings rows. Action 0 toggles autoplay videos, and any other value
 * constructs ExportSettingsDialog with a SettingsDialogCallback.
 */
public final class SettingsClickListener2 implements View.OnClickListener {
    public final int action;
    public final SettingsActivity activity;

    public SettingsClickListener2(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SettingsActivity activity = this.activity;
        switch (action) {
            // The checkbox is toggled first, then its new state is read back and saved under
            // autoplay_videos, so the stored value matches the box.
            case 0: {
                ((CheckBox) activity.getCachedView(R.id.settings_autoplay_videos)).toggle();
                PreferencesStore config = AppConfig.getConfig(activity);
                boolean checked = ((CheckBox) activity.getCachedView(R.id.settings_autoplay_videos)).isChecked();
                PrefsHelper.putBoolean(config.prefs, "autoplay_videos", checked);
                return;
            }
            default: {
                // The ExportSettingsDialog instance is not kept here, and only its construction takes place.
                new ExportSettingsDialog(activity, new SettingsDialogCallback(activity));
                return;
            }
        }
    }
}
