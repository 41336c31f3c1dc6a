/*
 * Opens SetWallpaperActivity for the viewer's current file once an integer option is chosen. The
 * integer is first stored in the activity's pendingIndex and then sent as the WALLPAPER_FLAG
 * extra. The file is passed as a URI built for the app's authority.
 */
package app.callbacks2;

import android.content.Intent;

import app.filecommands.ActivityUtils;
import photogallery.gallery.bestgallery.activities.SetWallpaperActivity;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

public final class SetWallpaperCallback extends o9.i_2 implements n9.l_2 {
	public final ViewPagerShowAllActivity activity;

	public SetWallpaperCallback(ViewPagerShowAllActivity activity) {
		super(1);
		this.activity = activity;
	}

	@Override
	public final Object c(Object obj) {
		o9.h.e(obj, "it");
		// The argument must be an Integer, or the cast throws ClassCastException.
		int intValue = ((Integer) obj).intValue();
		ViewPagerShowAllActivity activity = this.activity;
		activity.pendingIndex = intValue;
		Intent intent = new Intent(activity, SetWallpaperActivity.class);
		intent.setData(ActivityUtils.getUriForPath(activity, activity.getCurrentPath(), "photogallery.gallery.bestgallery"));
		intent.putExtra("WALLPAPER_FLAG", activity.pendingIndex);
		activity.startActivity(intent);
		return c9.h.a;
	}
}
