/*
 * Loads the stored favorite paths from AppConfig into the viewer activity's favoritePaths field,
 * replacing the list it held before.
 */
package app.callbacks2;

import app.filecommands.AppConfig;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

public final class InitOnePictureTask extends o9.i_2 implements n9.a_2 {
	public final ViewPagerShowAllActivity activity;

	public InitOnePictureTask(ViewPagerShowAllActivity activity) {
		super(0);
		this.activity = activity;
	}

	@Override
	public final Object a() {
		ViewPagerShowAllActivity activity = this.activity;
		activity.favoritePaths = AppConfig.getFavoritePaths(activity);
		return c9.h.a;
	}
}
