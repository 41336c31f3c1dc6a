// Stands for kotlin.collections.CollectionsKt (MutableCollections part; obfuscated name in the decompiled app).
package d9;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class g_2 {
    private g_2() {
    }

    // removeAll(predicate)
    public static <T> boolean w(List<T> list, Function1<? super T, Boolean> predicate) {
        return CollectionsKt.removeAll(list, predicate);
    }
}
