package app.directories;

import com.google.android.gms.internal.ads.ta_2;

import java.util.Comparator;

import app.models.FileItem;
import app.models.MediaItem;

public final class NameMatchComparator<T> implements Comparator {
    public final String name;

    public NameMatchComparator(String str) {
        this.name = str;
    }

    /**
     * Each item becomes a Boolean that is false only for a FileItem whose name passes the check
     * against this.name; items are ordered by that flag, so non-FileItems group with the failing
     * names.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        MediaItem mediaItem = (MediaItem) obj;
        Boolean bool = mediaItem instanceof FileItem && !v9.h.z(((FileItem) mediaItem).name, this.name, true);
        MediaItem mediaItem2 = (MediaItem) obj2;
        return ta_2.e(bool, mediaItem2 instanceof FileItem && !v9.h.z(((FileItem) mediaItem2).name, this.name, true));
    }
}
