/*
 * Handles the result of a protection setup: a password hash, a protection type and a success flag.
 * On success it flips app-level protection, mirrors the new state in the settings check box, and
 * stores the hash and type in the preferences. When protection ends up on, a confirmation dialog
 * reports whether fingerprint or general protection was set up.
 */
package app.callbacks2;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.dialogs.ConfirmationDialog;
import app.filecommands.AppConfig;
import app.config.PreferencesStore;

import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.SettingsActivity;

public final class PasswordSetListener extends o9.i_2 implements n9.q_2<String, Integer, Boolean, c9.h> {
    public final SettingsActivity activity;

    public PasswordSetListener(SettingsActivity activity) {
        super(3);
        this.activity = activity;
    }

    @Override
    public final void d(Object hash, Integer protectionType, Boolean isProtectionSet) {
        String str = (String) hash;
        int i = protectionType.intValue();
        boolean z = isProtectionSet;
        o9.h.e(str, "hash");

        // Nothing changes unless the setup reported success.
        if (!z) return;
        PreferencesStore settingsStore = AppConfig.getConfig(activity);
        boolean z2 = settingsStore.isAppPasswordProtectionOn();

        // toggles protection: the previous state is inverted
        CompoundButton button = (CheckBox) activity.getCachedView(R.id.settings_app_password_protection);
        button.setChecked(!z2);
        AppConfig.getConfig(activity).prefs.edit().putBoolean("app_password_protection", !z2).apply();

        // Turning protection off, because it was on before, stores an empty hash instead of the
        // supplied one. Turning it on stores the supplied hash.
        if (z2) {
            str = "";
        }
        AppConfig.getConfig(activity).prefs.edit().putString("app_password_hash", str).apply();
        // The type is stored in both cases, including when protection is being turned off.
        AppConfig.getConfig(activity).prefs.edit().putInt("app_protection_type", i).apply();
        // This reads the state back through the store instead of reusing !z2, after apply() has
        // written the new value.
        boolean z3 = AppConfig.getConfig(activity).isAppPasswordProtectionOn();

        if (!z3) return;
        // Type 2 selects the fingerprint message. A missing type reads as 1 and gets the general
        // message.
        boolean isFingerprintProtected = AppConfig.getConfig(activity).prefs.getInt("app_protection_type", 1) == 2;
        int protectionSetupMsgId = isFingerprintProtected ? R.string.fingerprint_setup_successfully : R.string.protection_setup_successfully;
        new ConfirmationDialog(this.activity, "", protectionSetupMsgId, R.string.ok, OkDialogCallback.INSTANCE, 96);
    }
}
