/*
 * Routes a click to one of several screens, chosen by the integer type given at construction. The
 * target object must be of the class that type expects, or the cast throws ClassCastException.
 * Type 0 starts a request with code 7099 from the editor, 1 relaunches the viewer's current path,
 * 2 asks for delete confirmation, and any other value tells the fragment's listener to go to the
 * next item.
 */
package app.callbacks2;

import android.view.View;

import fragments.ViewPagerFragment;
import app.directories.VideoFragment2;
import app.filecommands.ActivityUtils;
import photogallery.gallery.bestgallery.activities.EditActivity2;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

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
				ViewPagerShowAllActivity viewPagerOnePictureActivity = (ViewPagerShowAllActivity) obj;
				o9.h.e(viewPagerOnePictureActivity, "this$0");
				ActivityUtils.launchForPath(viewPagerOnePictureActivity, viewPagerOnePictureActivity.getCurrentPath(), false);
				return;
			} case 2: {
				ViewPagerShowAllActivity viewPagerRecentActivity = (ViewPagerShowAllActivity) obj;
				o9.h.e(viewPagerRecentActivity, "this$0");
				// Without a current item there is nothing to delete, so the click is ignored.
				if (viewPagerRecentActivity.getCurrentItem2() != null) {
					new DeleteConfirmTask(viewPagerRecentActivity).invoke();
					return;
				}
				return;
			} default: {
				ViewPagerFragment searchFragment = (VideoFragment2) obj;
				o9.h.e(searchFragment, "this$0");
				// The listener may be unset, in which case the click does nothing.
				ViewPagerFragment.FragmentListener searchListener = searchFragment.listener;
				if (searchListener != null) {
					searchListener.goToNextItem();
				}
				return;
			}
		}
	}
}
