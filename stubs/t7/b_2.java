// Stands for com.google.android.material.resources.MaterialAttributes (obfuscated name in the decompiled app).
package t7;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

public final class b_2 {
    private b_2() {
    }

    // resolve
    public static TypedValue a(Context context, int attributeResId) {
        return MaterialAttributes.resolve(context, attributeResId);
    }
}
