// Stands for com.bumptech.glide.load.engine.GlideException (obfuscated name; the real class is final, so this wraps one).
package r2;

import com.bumptech.glide.load.engine.GlideException;

public final class t_2 extends Exception {
    public t_2(GlideException cause) {
        super(cause.getMessage(), cause);
    }
}
