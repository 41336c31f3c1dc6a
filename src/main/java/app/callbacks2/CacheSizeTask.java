/*
 * Computes the size of the cache directory for SettingsActivity and shows it. FileSizes.dirSize is
 * called with second argument true, and its result is formatted by Formatters.formatSize. The text
 * goes to the label through ActivityUpdateRunnable action 0, which is posted with runOnUiThread.
 */
package app.callbacks2;

import app.helpers.Formatters;
import java.io.File;

import app.files.FileSizes;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import photogallery.gallery.bestgallery.activities.SettingsActivity;

public final class CacheSizeTask extends Lambda implements Function0 {
    public final SettingsActivity activity;

    public CacheSizeTask(SettingsActivity settingsActivity) {
        super(0);
        this.activity = settingsActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SettingsActivity settingsActivity = this.activity;
        File cacheDir = settingsActivity.getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "cacheDir");
        // Only the view update is posted to the UI thread; the size calculation stays on the
        // calling thread.
        settingsActivity.runOnUiThread(new ActivityUpdateRunnable(settingsActivity, Formatters.formatSize(FileSizes.dirSize(cacheDir, true)), 0));
        return Unit.INSTANCE;
    }
}
