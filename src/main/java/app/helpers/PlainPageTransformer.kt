/*
 * Puts every page back at full opacity with no offset, clearing any alpha and shift a fade
 * transformer left on the page views.
 */
package app.helpers

import android.view.View
import androidx.viewpager.widget.ViewPager

/** The pager's plain page transformer: it undoes the slideshow fade. */
class PlainPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.alpha = 1f
        page.translationX = 0f
    }
}
