/*
 * Handles two settings rows. Id 0 flips the black background checkbox and stores its new state
 * under dark_background. Any other id opens the security dialog, filled with the current
 * protection type and the stored password hash.
 */
package app.callbacks2;

import android.view.View;
import android.widget.CheckBox;

import app.dialogs.SecurityDialog;
import app.filecommands.AppConfig;
import app.config.PreferencesStore;
import o9.h;
import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.SettingsActivity;

public final class SettingsClickListener4 implements View.OnClickListener
{
    public final int actionId;
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view)
    {
        switch (this.actionId)
        {
            case 0:
                ((CheckBox) this.activity.findCachedViewById(R.id.settings_black_background)).toggle();
                PreferencesStore config = AppConfig.getConfig(this.activity);
                boolean checked = ((CheckBox) this.activity.findCachedViewById(R.id.settings_black_background)).isChecked();
                PrefsHelper.putBoolean(config.prefs, "dark_background", checked);
                return;
            default:
                h.e(this.activity, "this$0");
                // The stored type, defaulting to 1, is read only while app protection is on;
                // otherwise -1 is passed.
                int protectionType = AppConfig.getConfig(this.activity).isAppProtectionOn()
                        ? AppConfig.getConfig(this.activity).prefs.getInt("app_protection_type", 1)
                        : -1;
                // A missing hash is passed as an empty string.
                String string = AppConfig.getConfig(this.activity).prefs.getString("app_password_hash", "");
                new SecurityDialog(this.activity, string, protectionType, new PasswordSetListener(this.activity));
                return;
        }
    }

    /**
     * Takes the activity first and the id second, the reverse of MenuClickListener's constructor.
     */
    public SettingsClickListener4(SettingsActivity activity, int actionId)
    {
        this.actionId = actionId;
        this.activity = activity;
    }
}
