// Stands for androidx.core.content.ContextCompat's drawable lookup (renamed in the decompiled app).
package app.compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ContextHelper {
    public static final class Drawables {
        public static Drawable get(Context context, int id) {
            return androidx.core.content.ContextCompat.getDrawable(context, id);
        }
    }
}
