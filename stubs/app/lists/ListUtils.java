// Stands for kotlin.collections.CollectionsKt.arrayListOf (renamed in the decompiled app), as lists.ListUtils.
package app.lists;

import java.util.ArrayList;

public final class ListUtils {
    private ListUtils() {
    }

    @SafeVarargs
    public static <T> ArrayList<T> toArrayList(T... elements) {
        return lists.ListUtils.newArrayList(elements);
    }
}
