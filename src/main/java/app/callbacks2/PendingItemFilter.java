package app.callbacks2;

import app.models.FileItem;
import app.models.MediaItem;

import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

public final class PendingItemFilter extends o9.i_2 implements n9.l_2 {
    public final ViewPagerShowAllActivity activity;

    public PendingItemFilter(ViewPagerShowAllActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object c(Object obj) {
        MediaItem mediaItem = (MediaItem) obj;
        o9.h.e(mediaItem, "it");
        // Keeps only FileItem entries whose path is not already in handledPaths. Other MediaItem
        // types are always dropped.
        return mediaItem instanceof FileItem && !activity.extraPaths.contains(((FileItem) mediaItem).path);
    }
}
