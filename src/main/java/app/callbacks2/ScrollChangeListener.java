/*
 * Forwards a view's vertical scroll changes to the owning ActivityHost as the new and old vertical
 * offsets; horizontal offsets and the view itself are ignored.
 */
package app.callbacks2;

import android.view.View;

public final class ScrollChangeListener implements View.OnScrollChangeListener {
	public final ActivityHost owner;

	public ScrollChangeListener(ActivityHost owner) {
		this.owner = owner;
	}

	@Override
	public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		ActivityHost activityHost = this.owner;
		o9.h.e(activityHost, "this$0");
		activityHost.handleScroll(scrollY, oldScrollY);
	}
}
