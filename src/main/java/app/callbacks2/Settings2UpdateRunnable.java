/*
 * A main-thread action for a settings or storage host, chosen by code. Code 0 casts the host to
 * SettingsActivity2 and writes the String value into the cache-size label. Any other code treats
 * the value as a path and, while the host is alive, opens a SafPermissionDialog in Result mode.
 * The dialog carries a document URI built by PathUtils.buildDocumentUri from the path and its
 * storage type, and a SafGrantCallback for that path.
 */
package app.callbacks2;

import android.widget.TextView;

import app.dialogs.SafPermissionDialog;
import app.filecommands.SafGrantCallback;
import app.filecommands.StorageUtils;
import app.paths.PathUtils;
import kotlin.jvm.internal.Intrinsics;
import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.SettingsActivity2;

public final class Settings2UpdateRunnable implements Runnable {
    // Selects which of the callbacks below this instance runs
    public final int action;
    public final ActivityHost activity;
    public final String value;

    public Settings2UpdateRunnable(ActivityHost activityHost, String str, int i) {
        this.action = i;
        this.activity = activityHost;
        this.value = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        String str = this.value;
        ActivityHost activityHost = this.activity;
        switch (action) {
            case 0:
                SettingsActivity2 settingsActivity2 = (SettingsActivity2) activityHost;
                Intrinsics.checkNotNullParameter(settingsActivity2, "this$0");
                Intrinsics.checkNotNullParameter(str, "$size");
                ((TextView) settingsActivity2.findViewCached(R.id.settings_clear_cache_size)).setText(str);
                return;
            default:
                Intrinsics.checkNotNullParameter(activityHost, "$this_isShowingSAFDialogSdk30");
                Intrinsics.checkNotNullParameter(str, "$path");
                // Skipped when the host is finishing or destroyed, so no dialog is attached to an
                // activity that is going away.
                if (!activityHost.isDestroyed() && !activityHost.isFinishing()) {
                    // The URI depends on the storage the path lies on, as reported by
                    // StorageUtils.resolveStorageType, which is resolved first.
                    new SafPermissionDialog(activityHost, new SafPermissionDialog.Mode.Result(PathUtils.buildDocumentUri(StorageUtils.resolveStorageType(activityHost, str), activityHost, str)), new SafGrantCallback(str, activityHost));
                    return;
                }
                return;
        }
    }
}
