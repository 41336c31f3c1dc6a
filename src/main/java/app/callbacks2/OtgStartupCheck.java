/*
 * Finds a storage root that is neither internal storage nor the SD card and records it once as the
 * OTG path. It proceeds only when the "was_otg_handled_2" flag is unset, the permission is held,
 * FileOperations.isOtgMounted is true and no OTG path is saved yet. When a root is found, the flag
 * is set and the trimmed root is saved and added to the included folders. When none is found, the
 * flag stays unset, so the check runs again on a later call.
 */
package app.callbacks2;

import android.os.Build;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.filecommands.AppConfig;
import app.filecommands.FileOperations;

import photogallery.gallery.bestgallery.activities.MainActivity2;
import kotlin.text.StringsKt;

public final class OtgStartupCheck extends Lambda<Unit> implements Function0<Unit> {
    public final MainActivity2 activity;

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        MainActivity2 mainActivity = activity;
        if (!AppConfig.getConfig(mainActivity).prefs.getBoolean("was_otg_handled_2", false)) {
            // The permission code passed depends on the API level, switching at 33.
            if (AppConfig.hasPermission(mainActivity, Build.VERSION.SDK_INT >= 33 ? 18 : 2) && FileOperations.isOtgMounted(mainActivity)) {
                // Only an empty saved OTG path starts the search; any saved value ends the check
                // without setting the flag.
                if (AppConfig.getConfig(mainActivity).getOtgPath().length() == 0) {
                    String[] otgRoots = FileOperations.getOtgRoots(mainActivity);

                    // first storage root that is neither the internal storage nor the SD card
                    String path = null;
                    for (String root : otgRoots) {
                        // Each root, trimmed of its trailing '/', is compared with the internal
                        // and SD card paths; the first root matching neither wins.
                        String part = StringsKt.trimEnd(root, '/');
                        if (!Intrinsics.areEqual(part, FileOperations.getInternalStoragePath(mainActivity)) && !Intrinsics.areEqual(part, FileOperations.getSdCardPath(mainActivity))) {
                            path = root;
                            break;
                        }
                    }

                    if (path != null) {
                        PrefsHelper.putBoolean(AppConfig.getConfig(mainActivity).prefs, "was_otg_handled_2", true);
                        // The root kept by the loop is untrimmed, so it is trimmed again here; a
                        // root ending in '/' is compared, saved and included without that slash.
                        String name = StringsKt.trimEnd(path, '/');
                        AppConfig.getConfig(mainActivity).saveOtgRoot(name);
                        AppConfig.getConfig(mainActivity).addIncludedFolder(name);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    public OtgStartupCheck(MainActivity2 mainActivity) {
        super(0);
        activity = mainActivity;
    }
}
