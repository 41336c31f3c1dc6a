/*
 * Deletes the activity's cache directory and everything under it, then posts MainThreadAction with
 * type 0 for the same activity onto the UI thread. The deletion result is ignored, so the action
 * is posted even when some files remain.
 */
package app.callbacks2;

import java.io.File;

import photogallery.gallery.bestgallery.activities.SettingsActivity2;
import kotlin.io.FilesKt;

public final class ClearCacheTask extends o9.i_2 implements n9.a_2 {
	public final SettingsActivity2 activity;

	public ClearCacheTask(SettingsActivity2 activity) {
		super(0);
		this.activity = activity;
	}

	@Override
	public final Object a() {
		SettingsActivity2 activity = this.activity;
		File cacheDir = activity.getCacheDir();
		o9.h.d(cacheDir, "cacheDir");
		FilesKt.deleteRecursively(cacheDir);
		activity.runOnUiThread(new MainThreadAction(0, activity));
		return c9.h.a;
	}
}
