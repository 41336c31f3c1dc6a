/*
 * Turns the animator's absolute values into step-by-step drags of the pager.
 */
package ui

import android.animation.ValueAnimator
import androidx.viewpager.widget.ViewPager
import photogallery.gallery.bestgallery.R
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity

/** Drags the pager by the animated distance, towards the next page when [forward], else the previous one. */
class SlideshowAnimatorUpdateListener(val activity: ViewPagerShowAllActivity, val forward: Boolean) : ValueAnimator.AnimatorUpdateListener {
    private var lastPosition = 0

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        if (!pager.isFakeDragging) return
        val position = animation.animatedValue as Int
        // The animator gives running totals while fakeDragBy takes steps, so values 0, 30 and 75
        // drag by 30 and then by 45.
        val offset = position - lastPosition
        lastPosition = position
        try {
            // A negative step moves the pages as a leftward finger would, towards the next page.
            pager.fakeDragBy(if (forward) -offset.toFloat() else offset.toFloat())
        } catch (e: Exception) {
            // Any exception from the drag stops the slideshow.
            activity.stopSlideshow()
        }
    }
}
