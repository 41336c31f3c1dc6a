// Stands for APNG4Android's FileLoader (obfuscated name, relocated into this package, in the decompiled app).
package com.google.android.gms.internal.ads;

import com.github.penfeizhou.animation.loader.FileLoader;

public class ne0 extends FileLoader {
    public ne0(String path) {
        super(path);
    }
}
