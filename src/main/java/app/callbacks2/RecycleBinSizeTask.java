/*
 * Computes the total byte size of the items that the media DAO reports as deleted. The total goes
 * into the settings activity's recycleBinContentSize, and DispatchRunnable type 2 is then posted
 * to the UI thread.
 */
package app.callbacks2;

import java.io.File;
import java.util.ArrayList;

import app.filecommands.AppConfig;
import app.filecommands.FileOperations;
import app.models.FileItem;
import photogallery.gallery.bestgallery.activities.SettingsActivity;
import runnables.DispatchRunnable;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class RecycleBinSizeTask extends o9.i_2 implements n9.a_2 {
	public final SettingsActivity activity;

	public RecycleBinSizeTask(SettingsActivity activity) {
		super(0);
		this.activity = activity;
	}

	@Override
	public final Object a() {
		SettingsActivity activity = this.activity;
		try {
			Iterable items = AppConfig.getMediaDao(activity).getDeletedItems();
			ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
			for (FileItem fileItem : (Iterable<FileItem>) items) {
				long j = fileItem.size;
				// items without a stored size are measured on disk inside the recycle bin
				if (j == 0) {
					// The recycle_bin prefix is removed from the stored path and the recycle bin
					// path is put in front. A file that is missing gives length 0.
					String path = StringsKt.prependIndent(StringsKt.removePrefix(fileItem.path, "recycle_bin"), FileOperations.getRecycleBinPath(activity));
					j = new File(path).length();
				}
				arrayList.add(Long.valueOf(j));
			}
			activity.recycleBinContentSize = CollectionsKt.sumOfLong(arrayList);
		} catch (Exception e) {
		}
		// This runs whether or not the sum succeeded. On failure, recycleBinContentSize keeps its
		// previous value.
		activity.runOnUiThread(new DispatchRunnable(2, activity));
		return c9.h.a;
	}
}
