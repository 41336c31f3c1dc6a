package theme

import android.content.Context
import android.graphics.Color
import app.filecommands.AppConfig

object ThemeUtils {
    /** The viewer background: black when the black background is on, else the theme's window background. */
    @JvmStatic
    fun getBackgroundColor(context: Context): Int {
        if (AppConfig.getConfig(context).blackBackground()) return Color.BLACK
        val attrs = context.obtainStyledAttributes(intArrayOf(android.R.attr.colorBackground))
        val color = attrs.getColor(0, Color.WHITE)
        attrs.recycle()
        return color
    }
}
