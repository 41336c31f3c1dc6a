package app.callbacks2;

import android.widget.CheckBox;

import app.dialogs.ConfirmationDialog;
import app.filecommands.AppConfig;
import app.config.PreferencesStore;
import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.SettingsActivity;

/**
 * Callback invoked when the user saves a password for protecting the
 * "Excluded Folders" section. The callback toggles the protection state in
 * {@link PreferencesStore} and stores the password hash.
 */
public final class PasswordSaveCallback extends o9.i_2 implements n9.q_2<String, Integer, Boolean, c9.h> {
    public final SettingsActivity activity;

    public PasswordSaveCallback(SettingsActivity activity) {
        super(3);
        this.activity = activity;
    }

    @Override
    public final void d(Object obj, Integer i, Boolean bool) {
        String hash = (String) obj;
        int protectionType = i.intValue();
        boolean success = bool.booleanValue();
        o9.h.e(hash, "hash");
        if (success) {
            SettingsActivity settings = this.activity;
            // The toggle starts from the stored flag (default false), not from the checkbox, so
            // the box is set to match the preferences.
            boolean currentlyProtected = AppConfig.getConfig(settings).prefs.getBoolean("excluded_password_protection", false);
            // Invert the current state: if it was protected, set it to false
            boolean newState = !currentlyProtected;
            CheckBox protectionCheckBox = (CheckBox) settings.findCachedViewById(R.id.settings_excluded_item_password_protection);
            protectionCheckBox.setChecked(newState);
            // apply() updates the in-memory preferences at once, so the read below already sees
            // newState.
            AppConfig.getConfig(settings).prefs.edit().putBoolean("excluded_password_protection", newState).apply();
            // If protection was disabled (newState == false), store an empty hash to remove the password
            PreferencesStore store = AppConfig.getConfig(settings);
            String newHash = currentlyProtected ? "" : hash;
            store.prefs.edit().putString("excluded_password_hash", newHash).apply();
            // The protection type is stored in both directions, including when protection is
            // turned off.
            AppConfig.getConfig(settings).prefs.edit().putInt("excluded_protection_type", protectionType).apply();
            // If protection was enabled, show a confirmation dialog
            if (AppConfig.getConfig(settings).prefs.getBoolean("excluded_password_protection", false)) {
                // Type 2 selects the fingerprint message; any other stored value gets the generic
                // one.
                int messageResId = AppConfig.getConfig(settings).prefs.getInt("excluded_protection_type", 0) == 2
                        ? R.string.fingerprint_setup_successfully
                        : R.string.protection_setup_successfully;
                new ConfirmationDialog(this.activity, "", messageResId, R.string.ok, OkCallback.INSTANCE, 96);
            }
        }
    }
}
