// Stands for kotlin.collections.CollectionsKt (MutableCollectionsJVM part; obfuscated name in the decompiled app).
package d9;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class f_2 {
    private f_2() {
    }

    // sortWith
    public static <T> void v(List<T> list, Comparator<? super T> comparator) {
        CollectionsKt.sortWith(list, comparator);
    }
}
