/*
 * Finishes a slideshow page transition that is driven by a fake drag on the activity's ViewPager.
 * A cancelled animation ends the drag at once. A completed one ends it only if the pager is still
 * fake dragging, and then reports the slideshow step as ended when the pager landed on the
 * expected position.
 */
package app.callbacks2;

import android.animation.Animator;

import androidx.viewpager.widget.ViewPager;

import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

public final class PageAnimatorListener implements Animator.AnimatorListener {
	public final ViewPagerShowAllActivity activity;
	public final int position;
	public final boolean selected;

	public PageAnimatorListener(ViewPagerShowAllActivity activity, int position, boolean selected) {
		this.activity = activity;
		this.position = position;
		this.selected = selected;
	}

	@Override
	public final void onAnimationCancel(Animator animator) {
		o9.h.e(animator, "animation");
		((ViewPager) this.activity.findViewCached(R.id.view_pager)).endFakeDrag();
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		o9.h.e(animator, "animation");
		ViewPagerShowAllActivity activity = this.activity;
		if (((ViewPager) activity.findViewCached(R.id.view_pager)).isFakeDragging()) {
			try {
				((ViewPager) activity.findViewCached(R.id.view_pager)).endFakeDrag();
			} catch (Exception e) {
				activity.stopSlideshow();
			}
			if (((ViewPager) activity.findViewCached(R.id.view_pager)).getCurrentItem() == this.position) {
				activity.onSlideshowEnd(this.selected);
			}
		}
	}

	@Override
	public final void onAnimationRepeat(Animator animator) {
		o9.h.e(animator, "animation");
	}

	@Override
	public final void onAnimationStart(Animator animator) {
		o9.h.e(animator, "animation");
	}
}
