// Stands for androidx.core.content.ContextCompat (obfuscated name in the decompiled app).
package b0;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class a_2 {
    // ContextCompat's static lock; the app only reads it
    public static final Object a = new Object();

    private a_2() {
    }

    // ContextCompat's nested implementation class
    public static final class c_2 {
        private c_2() {
        }

        // getDrawable
        public static Drawable b(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }
}
