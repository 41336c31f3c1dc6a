package app.callbacks2;

import app.filecommands.AppConfig;
import photogallery.gallery.bestgallery.activities.MainActivity;

/**
 * Callback invoked with the selected tab index. If it differs from the
 * current one, the new index is persisted and the tabs of [MainActivity]
 * are set up again.
 */
public final class MainTabSelectedCallback extends o9.i_2 implements n9.l_2 {
    public final int index;
    public final MainActivity activity;

    public MainTabSelectedCallback(int i, MainActivity mainActivity) {
        super(1);
        this.index = i;
        this.activity = mainActivity;
    }

    @Override // n9.l_2
    public final Object c(Object obj) {
        o9.h.e(obj, "it");
        // Any non-Integer argument throws ClassCastException.
        int intValue = ((Integer) obj).intValue();
        int i = this.index;
        // Picking the current tab again does nothing; any other index is saved before setupTabs
        // rebuilds the tabs.
        if (i != intValue) {
            MainActivity mainActivity = this.activity;
            AppConfig.getConfig(mainActivity).setSelectedTab(intValue);
            mainActivity.setupTabs();
        }
        return c9.h.a;
    }
}
