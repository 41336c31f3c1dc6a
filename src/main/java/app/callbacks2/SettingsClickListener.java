/*
 * Handles clicks on two SettingsActivity rows, chosen by code. Code 0 opens ZoomSettingsDialog.
 * Any other code starts the excluded-folders flow through ExcludedPasswordGate. The gate runs at
 * once, or only behind a PasswordPromptDialog when the excluded_password_protection preference is
 * on.
 */
package app.callbacks2;

import android.view.View;

import app.dialogs.PasswordPromptDialog;
import app.dialogs.ZoomSettingsDialog;
import app.filecommands.AppConfig;
import app.filecommands.ExcludedCallback;
import kotlin.jvm.internal.Intrinsics;
import photogallery.gallery.bestgallery.activities.SettingsActivity;

public final class SettingsClickListener implements View.OnClickListener {
    // Selects which of the click handlers below this instance runs
    public final int action;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity settingsActivity, int i) {
        this.action = i;
        this.activity = settingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        SettingsActivity settingsActivity = this.activity;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                new ZoomSettingsDialog(settingsActivity);
                return;
            default:
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                ExcludedPasswordGate excludedPasswordGate = new ExcludedPasswordGate(settingsActivity);
                // Ask for the password first when the excluded folders are protected
                if (AppConfig.get(settingsActivity).prefs.getBoolean("excluded_password_protection", false)) {
                    // The stored hash defaults to an empty string. checkNotNull still guards the
                    // nullable result of getString.
                    String string = AppConfig.get(settingsActivity).prefs.getString("excluded_password_hash", "");
                    Intrinsics.checkNotNull(string);
                    // The protection type defaults to 0 when the preference is not set.
                    int protectionType = AppConfig.get(settingsActivity).prefs.getInt("excluded_protection_type", 0);
                    // The gate is not invoked here. It is handed to the prompt wrapped in
                    // ExcludedCallback, so opening the folders is left to that callback.
                    ExcludedCallback excludedCallback = new ExcludedCallback(excludedPasswordGate);
                    new PasswordPromptDialog(settingsActivity, string, protectionType, excludedCallback);
                    return;
                }
                // Without protection, the gate runs immediately with no prompt.
                excludedPasswordGate.invoke();
                return;
        }
    }
}
