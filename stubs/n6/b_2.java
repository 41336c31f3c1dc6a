// Stands for kotlin.collections.CollectionsKt.arrayListOf (obfuscated name in the decompiled app).
package n6;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class b_2 {
    private b_2() {
    }

    @SafeVarargs
    public static <T> ArrayList<T> d(T... elements) {
        return CollectionsKt.arrayListOf(elements);
    }
}
