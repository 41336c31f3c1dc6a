// Stands for kotlin.collections.CollectionsKt (Collections part; obfuscated name in the decompiled app).
package d9;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

public final class i_2 {
    private i_2() {
    }

    // first
    public static <T> T B(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    // firstOrNull
    public static <T> T C(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    // getOrNull, index first as the app passes it
    public static <T> T D(int index, List<? extends T> list) {
        return CollectionsKt.getOrNull(list, index);
    }

    // joinToString(separator)
    public static String F(Iterable<?> iterable, CharSequence separator) {
        return CollectionsKt.joinToString(iterable, separator, "", "", -1, "...", null);
    }

    // sortedWith
    public static <T> List<T> I(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    // sum of Longs
    public static long J(Iterable<Long> iterable) {
        return CollectionsKt.sumOfLong(iterable);
    }

    // take
    public static <T> List<T> K(Iterable<? extends T> iterable, int count) {
        return CollectionsKt.take(iterable, count);
    }

    // toMutableList(Collection), which is an ArrayList
    public static <T> ArrayList<T> O(Collection<? extends T> collection) {
        return new ArrayList<>(collection);
    }

    // asSequence
    public static <T> Sequence<T> x(Iterable<? extends T> iterable) {
        return CollectionsKt.asSequence(iterable);
    }

    // contains
    public static <T> boolean y(Iterable<? extends T> iterable, T element) {
        return CollectionsKt.contains(iterable, element);
    }

    // filterNotNullTo
    public static <C extends Collection<? super T>, T> C z(Iterable<? extends T> iterable, C destination) {
        return CollectionsKt.filterNotNullTo(iterable, destination);
    }
}
