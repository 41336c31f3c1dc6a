/*
 * Deletes a single media path for the viewer activity through the shared list-based deletion
 * helper.
 */
package app.callbacks2;

import java.util.ArrayList;

import app.filecommands.ActivityUtils;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;
import kotlin.collections.CollectionsKt;

public final class DeleteItemTask extends o9.i_2 implements n9.a_2 {
	public final ViewPagerShowAllActivity activity;
	public final String path;

	public DeleteItemTask(ViewPagerShowAllActivity activity, String str) {
		super(0);
		this.activity = activity;
		this.path = str;
	}

	@Override
	public final Object a() {
		// deletePaths takes a list, so the one path is wrapped in a one-element list.
		ArrayList paths = CollectionsKt.arrayListOf(new String[]{this.path});
		ActivityUtils.deletePaths(this.activity, paths);
		return c9.h.a;
	}
}
