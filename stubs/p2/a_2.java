// Stands for com.bumptech.glide.load.DataSource (obfuscated name in the decompiled app; this holds the real one).
package p2;

import com.bumptech.glide.load.DataSource;

public final class a_2 {
    public final DataSource source;

    public a_2(DataSource source) {
        this.source = source;
    }
}
