/*
 * Cross-fades slideshow pages in place: each page is shifted back over the pager's own slide and
 * faded by its distance from the centre.
 */
package app.helpers

import android.view.View
import androidx.viewpager.widget.ViewPager

/** The slideshow's fade page transformer. */
class FadePageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // Cancelling the slide stacks the pages on one spot: at position 0.25 a page sits at zero
        // offset with alpha 0.75, and beyond ±1 it is fully transparent.
        page.translationX = page.width * -position
        page.alpha = if (position <= -1f || position >= 1f) 0f else 1f - Math.abs(position)
    }
}
