// Stands for kotlin.collections.CollectionsKt.arrayListOf (renamed in the decompiled app).
package lists;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class ListUtils {
    private ListUtils() {
    }

    @SafeVarargs
    public static <T> ArrayList<T> newArrayList(T... elements) {
        return CollectionsKt.arrayListOf(elements);
    }
}
