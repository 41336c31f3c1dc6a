/*
 * Kotlin one-argument predicate over media items. It returns true only for FileItem entries whose
 * path is not in the activity's extraPaths, so non-file items and listed paths both give false.
 */
package app.callbacks2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.models.FileItem;
import app.models.MediaItem;

import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

public final class PendingItemFilter extends Lambda<Boolean> implements Function1<MediaItem, Boolean> {
    public final ViewPagerShowAllActivity activity;

    public PendingItemFilter(ViewPagerShowAllActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Boolean invoke(MediaItem mediaItem) {
        o9.h.e(mediaItem, "it");
        // extraPaths is read on every call, so paths added after this filter was built are
        // excluded too.
        return mediaItem instanceof FileItem && !activity.extraPaths.contains(((FileItem) mediaItem).path);
    }
}
