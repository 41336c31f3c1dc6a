package app.callbacks2;

import android.view.View;

import app.directories.SearchFragment;
import app.directories.VideoFragment2;
import app.filecommands.ActivityUtils;
import photogallery.gallery.bestgallery.activities.EditActivity2;
import photogallery.gallery.bestgallery.activities.ViewPagerOnePictureActivity;
import photogallery.gallery.bestgallery.activities.ViewPagerRecentActivity;

/**
 * One listener for several screens. type picks the action, and target must be the matching object
 * or the cast throws.
 */
public final class DispatchClickListener implements View.OnClickListener {
	public final int type;
	public final Object target;

	public DispatchClickListener(int type, Object target) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		int i = this.type;
		Object obj = this.target;
		switch (i) {
			case 0: {
				EditActivity2 editActivity = (EditActivity2) obj;
				o9.h.e(editActivity, "this$0");
				editActivity.startForResult(7099);
				return;
			} case 1: {
				ViewPagerOnePictureActivity viewPagerOnePictureActivity = (ViewPagerOnePictureActivity) obj;
				o9.h.e(viewPagerOnePictureActivity, "this$0");
				ActivityUtils.openPath(viewPagerOnePictureActivity, viewPagerOnePictureActivity.getCurrentPath(), false, 6);
				return;
			} case 2: {
				ViewPagerRecentActivity viewPagerRecentActivity = (ViewPagerRecentActivity) obj;
				o9.h.e(viewPagerRecentActivity, "this$0");
				if (viewPagerRecentActivity.getCurrentMedium() != null) {
					// Runs on the click thread, and only while a medium is shown.
					new DeleteConfirmTask(viewPagerRecentActivity).a();
					return;
				}
				return;
			} default: {
				// Any type other than 0 to 2 lands here and expects a VideoFragment2.
				SearchFragment searchFragment = (VideoFragment2) obj;
				o9.h.e(searchFragment, "this$0");
				SearchFragment.SearchListener searchListener = searchFragment.listener;
				// With no listener set, the click does nothing.
				if (searchListener != null) {
					searchListener.onClose();
				}
				return;
			}
		}
	}
}
