/*
 * Moves or copies the viewer's current file with respect to the recycle bin, depending on the flag
 * given at construction. When the flag is false and the current path already lies under the
 * recycle bin path, a red toast is shown and nothing is moved. Otherwise the path is wrapped in a
 * one-element FolderEntry list and handed to copyMoveFiles. ImportFilesCallback is built from the
 * same path, flag and list.
 */
package app.callbacks2;

import android.app.Application;

import androidx.core.content.ContextCompat;
import java.util.ArrayList;

import app.filecommands.ActivityUtils;
import app.filecommands.FileOperations;
import app.models.FolderEntry;
import app.paths.PathUtils;
import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;
import app.toast.ToastHelper;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class MoveToRecycleBinTask extends o9.i_2 implements n9.a_2 {
	public final ViewPagerShowAllActivity activity;
	public final boolean inRecycleBin;

	public MoveToRecycleBinTask(ViewPagerShowAllActivity activity, boolean z) {
		super(0);
		this.activity = activity;
		this.inRecycleBin = z;
	}

	@Override
	public final Object a() {
		String currentPath;
		ViewPagerShowAllActivity activity = this.activity;
		currentPath = activity.getCurrentPath();
		boolean inRecycleBin = this.inRecycleBin;
		// items inside the recycle bin may not be moved out of it
		if (!inRecycleBin && StringsKt.startsWith(currentPath, FileOperations.getRecycleBinPath(activity), false)) {
			Application application = activity.getApplication();
			o9.h.d(application, "application");
			ToastHelper toast = new ToastHelper(application);
			String string = activity.getString(R.string.moving_recycle_bin_items_disabled);
			o9.h.d(string, "getString(R.string.movin\u2026cycle_bin_items_disabled)");
			Application application2 = activity.getApplication();
			toast.show(string, null, ContextCompat.getDrawable(application2, R.drawable.bg_toast_red), true);
		} else {
			FolderEntry[] entries = new FolderEntry[1];
			String name = PathUtils.getFilename(currentPath);
			entries[0] = new FolderEntry(currentPath, name, false, 0, 0L, 0L, 124);
			ArrayList d = CollectionsKt.arrayListOf(entries);
			// The same list instance goes to both copyMoveFiles and the callback, so the callback
			// works with the entry that was processed.
			ActivityUtils.copyMoveFiles(activity, d, inRecycleBin, new ImportFilesCallback(currentPath, activity, inRecycleBin, d));
		}
		return c9.h.a;
	}
}
