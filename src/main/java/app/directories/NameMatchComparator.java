/*
 * Orders media so that file items whose name starts with the given text, ignoring case, come
 * first. Each item maps to a flag that is false for such matches and for non-FileItem items, and
 * false sorts before true.
 */
package app.directories;


import java.util.Comparator;

import app.models.FileItem;
import app.models.MediaItem;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

public final class NameMatchComparator<T> implements Comparator {
    public final String name;

    public NameMatchComparator(String str) {
        this.name = str;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        MediaItem mediaItem = (MediaItem) obj;
        Boolean bool = mediaItem instanceof FileItem && !StringsKt.startsWith(((FileItem) mediaItem).name, this.name, true);
        MediaItem mediaItem2 = (MediaItem) obj2;
        return ComparisonsKt.compareValues(bool, mediaItem2 instanceof FileItem && !StringsKt.startsWith(((FileItem) mediaItem2).name, this.name, true));
    }
}
