/*
 * No-argument callback that makes the SettingsActivity it was built with re-read its settings
 * through refreshSettings each time it is invoked.
 */
package app.callbacks2;

import photogallery.gallery.bestgallery.activities.SettingsActivity;

public final class SettingsRefreshTask extends o9.i_2 implements n9.a_2 {
    public final SettingsActivity activity;

    public SettingsRefreshTask(SettingsActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object a() {
        int i = SettingsActivity.INITIAL_VALUE;
        SettingsActivity settingsActivity = activity;
        settingsActivity.refreshSettings();
        return c9.h.a;
    }
}
