/*
 * Click handler for two settings rows, chosen by type. Type 0 toggles the
 * remember-last-video-position checkbox and saves its new state. Any other type handles the
 * show-hidden-media row, which first requires all-files access under scoped storage.
 */
package app.callbacks2;

import android.view.View;
import android.widget.CheckBox;

import app.dialogs.PermissionDialog;
import app.filecommands.AppConfig;
import app.filecommands.ActivityUtils;
import app.filecommands.PermissionUtils;
import app.utils.TaskRunner;

import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.SettingsActivity;

public final class SettingsClickListener5 implements View.OnClickListener {
    public final int type;
    public final SettingsActivity activity;

    public SettingsClickListener5(SettingsActivity settingsActivity, int i) {
        this.type = i;
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SettingsActivity settingsActivity = this.activity;
                CheckBox checkBox = (CheckBox) settingsActivity.findViewCached(R.id.settings_remember_last_video_position);
                checkBox.toggle();
                // The saved value is read after the toggle, so the config always matches what the
                // box now shows.
                AppConfig.get(settingsActivity).setRememberLastVideoPosition(((CheckBox) settingsActivity.findViewCached(R.id.settings_remember_last_video_position)).isChecked());
                return;
            default:
                SettingsActivity settingsActivity2 = this.activity;

                if (TaskRunner.isScopedStorage() && !PermissionUtils.hasAllFilesAccess()) {
                    // Under scoped storage without all-files access, only a PermissionDialog is
                    // built and nothing else changes.
                    new PermissionDialog(settingsActivity2);
                    return;
                }
                // When the stored flag is already on, showHiddenMedia runs directly; otherwise a
                // storage check runs first, with a SettingsRefreshTask passed as its callback.
                if (AppConfig.get(settingsActivity2).prefs.getBoolean("show_hidden_media", false)) {
                    settingsActivity2.showHiddenMedia();
                } else {
                    ActivityUtils.checkStorage(settingsActivity2, new SettingsRefreshTask(settingsActivity2));
                }
        }
    }
}
