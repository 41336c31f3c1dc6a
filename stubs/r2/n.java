// Stands for com.bumptech.glide.load.engine.DiskCacheStrategy (obfuscated name in the decompiled app); a is NONE.
package r2;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class n {
    public static final DiskCacheStrategy a = DiskCacheStrategy.NONE;

    private n() {
    }
}
