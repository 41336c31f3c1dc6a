// Stands for APNG4Android's APNGDrawable (obfuscated name in the decompiled app).
package o3;

import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.Loader;

public class a_2 extends APNGDrawable {
    // read by the app when it builds one, and not used
    public static int k;

    public a_2(Loader loader) {
        super(loader);
    }
}
