/*
 * Measures the app cache directory and posts the formatted size to SettingsActivity2.
 * FileSizes.dirSize walks getCacheDir with second argument true, and Formatters.formatSize turns
 * the byte count into text. Settings2UpdateRunnable with action 0 then writes that text into the
 * cache-size label.
 */
package app.callbacks2;

import app.helpers.Formatters;
import java.io.File;

import app.files.FileSizes;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import photogallery.gallery.bestgallery.activities.SettingsActivity2;

public final class Cache2SizeTask extends Lambda implements Function0 {
    public final SettingsActivity2 activity;

    public Cache2SizeTask(SettingsActivity2 settingsActivity2) {
        super(0);
        this.activity = settingsActivity2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SettingsActivity2 settingsActivity2 = this.activity;
        File cacheDir = settingsActivity2.getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "cacheDir");
        // The directory walk runs on whatever thread invokes this task. Only the label update is
        // moved onto the UI thread.
        settingsActivity2.runOnUiThread(new Settings2UpdateRunnable(settingsActivity2, Formatters.formatSize(FileSizes.dirSize(cacheDir, true)), 0));
        return Unit.INSTANCE;
    }
}
