// Stands for com.bumptech.glide.request.target.Target (obfuscated name in the decompiled app; this holds the real one).
package i3;

import com.bumptech.glide.request.target.Target;

public final class i_2 {
    public final Target<?> target;

    public i_2(Target<?> target) {
        this.target = target;
    }
}
