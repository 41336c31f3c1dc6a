// Stands for kotlin.collections.CollectionsKt.toCollection(iterable, ArrayList()) (renamed in the decompiled app).
package app.collections;

import java.util.ArrayList;

public final class CollectionUtils {
    public static <T> ArrayList<T> toArrayList(Iterable<? extends T> items) {
        return kotlin.collections.CollectionsKt.toCollection(items, new ArrayList<T>());
    }
}
