/*
 * Reads all values once, in the constructor, and never reads them again. Each color falls back to
 * 0, a fully transparent color, when MaterialColors cannot resolve its attribute. The overlay flag
 * is true only for a resolved boolean with nonzero data, so a missing attribute means disabled.
 */
package app.theme;

import android.content.Context;
import android.util.TypedValue;


import com.google.android.material.color.MaterialColors;
import photogallery.gallery.bestgallery.R;

import com.google.android.material.resources.MaterialAttributes;

/**
 * Reads the elevation overlay colors, the surface color and the display density from the theme.
 */
public final class ElevationOverlayConfig {

  public final boolean elevationOverlayEnabled;
  public final int elevationOverlayColor;
  public final int elevationOverlayAccentColor;
  public final int surfaceColor;
  public final float displayDensity;

    /**
     * Math.round of 5.1000000000000005 gives 5, so DEFAULT_ELEVATION is 5.
     */
    public static final int DEFAULT_ELEVATION = (int) Math.round(5.1000000000000005);

  public ElevationOverlayConfig(Context context) {
      boolean enabled;
      TypedValue enabledValue = MaterialAttributes.resolve(context, R.attr.elevationOverlayEnabled);
      // Type 18 is a boolean attribute value
      if (enabledValue == null || enabledValue.type != 18 || enabledValue.data == 0) {
          enabled = false;
      } else {
          enabled = true;
      }

    this.elevationOverlayEnabled = enabled;
    this.elevationOverlayColor =
        MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
    this.elevationOverlayAccentColor =
        MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
    this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
    // Density is the dp-to-pixel scale, e.g. 3.0 where one dp spans three pixels.
    this.displayDensity = context.getResources().getDisplayMetrics().density;
  }
}
