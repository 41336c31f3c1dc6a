/*
 * Comparator keyed on a negated case-insensitive starts-with test. Names starting with the search
 * text map to false and sort before the rest, which map to true. It returns 0 within each group,
 * so a stable sort keeps their order.
 */
package app.directories;


import java.util.Comparator;

import app.models.Directory;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

/** Orders directories whose name starts with the search text first. */
public final class SearchNameComparator<T> implements Comparator {
    public final String searchText;

    public SearchNameComparator(String str) {
        this.searchText = str;
    }

    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(!StringsKt.startsWith(((Directory) first).name, this.searchText, true), !StringsKt.startsWith(((Directory) second).name, this.searchText, true));
    }
}
