// Stands for kotlin.comparisons.ComparisonsKt (obfuscated name, relocated into this package, in the decompiled app).
package com.google.android.gms.internal.ads;

import kotlin.comparisons.ComparisonsKt;

public final class ta_2 {
    private ta_2() {
    }

    // compareValues
    public static <T extends Comparable<?>> int e(T first, T second) {
        return ComparisonsKt.compareValues(first, second);
    }
}
