/*
 * Receives a string result and asks the viewer activity to handle access to it. It passes a
 * PathAccessCallback that carries both the path fixed at construction and the received string.
 */
package app.callbacks2;

import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

public final class ShowAllQueryCallback extends o9.i_2 implements n9.l_2 {
	public final ViewPagerShowAllActivity activity;
	public final String path;

	public ShowAllQueryCallback(ViewPagerShowAllActivity activity, String str) {
		super(1);
		this.activity = activity;
		this.path = str;
	}

	@Override
	public final Object c(Object obj) {
		String str = (String) obj;
		o9.h.e(str, "it");
		ViewPagerShowAllActivity activity = this.activity;
		activity.handlePathAccess(str, new PathAccessCallback(activity, this.path, str));
		return c9.h.a;
	}
}
