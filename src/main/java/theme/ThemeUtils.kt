/*
 * Picks the viewer background colour, reading the black-background setting again on every call.
 */
package theme

import android.content.Context
import android.graphics.Color
import app.filecommands.AppConfig
import app.theme.ElevationOverlayConfig

object ThemeUtils {
    /** The viewer background: black when the black background is on, else the theme's surface colour. */
    @JvmStatic
    fun getBackgroundColor(context: Context): Int =
        if (AppConfig.getConfig(context).blackBackground()) Color.BLACK else ElevationOverlayConfig(context).surfaceColor
}
