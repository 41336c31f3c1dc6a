// Stands for androidx.core.content.ContextCompat's lock and getDrawable (renamed in the decompiled app).
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class ResourceCompat {
    // ContextCompat's static lock; the app only reads it
    public static final Object LOCK = new Object();

    private ResourceCompat() {
    }

    // ContextCompat's nested implementation class
    public static final class DrawableLoader {
        private DrawableLoader() {
        }

        public static Drawable load(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }
}
