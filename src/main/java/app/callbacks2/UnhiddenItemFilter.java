/*
 * Predicate over the viewer's media items that keeps file items not listed as extra paths.
 */
package app.callbacks2;

import app.models.FileItem;
import app.models.MediaItem;
import n9.l_2;
import o9.h;
import o9.i_2;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

public final class UnhiddenItemFilter extends i_2 implements l_2
{
    public final ViewPagerShowAllActivity activity;

    @Override
    public final Object c(Object obj)
    {
        MediaItem mediaItem = (MediaItem) obj;
        h.e(mediaItem, "it");
        // Returns true only for a FileItem whose path is not in the activity's extraPaths; every
        // other MediaItem kind yields false.
        return mediaItem instanceof FileItem && !this.activity.extraPaths.contains(((FileItem) mediaItem).path);
    }

    public UnhiddenItemFilter(ViewPagerShowAllActivity viewPagerRecentActivity)
    {
        super(1);
        this.activity = viewPagerRecentActivity;
    }
}
