// Stands for kotlin.collections.CollectionsKt (Iterables part; obfuscated name in the decompiled app).
package d9;

import kotlin.collections.CollectionsKt;

public final class e_2 {
    private e_2() {
    }

    // collectionSizeOrDefault
    public static int u(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
