package c3

import android.content.Context
import android.view.View
import androidx.viewpager.widget.ViewPager
import theme.ThemeUtils

/** App code kept under the shrinker's name: the slideshow's fade page transformer and the viewer background colour. */
class d_2 : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.translationX = page.width * -position
        page.alpha = if (position <= -1f || position >= 1f) 0f else 1f - Math.abs(position)
    }

    companion object {
        @JvmStatic
        fun c(context: Context) = ThemeUtils.getBackgroundColor(context)
    }
}
