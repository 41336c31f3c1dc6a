package app.directories;

import com.google.android.gms.internal.ads.ta_2;

import java.util.Comparator;

import app.models.Directory;

/** Orders directories whose name starts with the search text first. */
public final class SearchNameComparator<T> implements Comparator {
    /**
     * Fixed per comparator, so each search text needs its own instance.
     */
    public final String searchText;

    public SearchNameComparator(String str) {
        this.searchText = str;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Both sides get the same negated test, so directories matching equally compare as ties.
        return ta_2.e(!v9.h.z(((Directory) first).name, this.searchText, true), !v9.h.z(((Directory) second).name, this.searchText, true));
    }
}
