/*
 * Given the chosen wallpaper option index, it records the index on the viewer activity and starts
 * SetWallpaperActivity. The current file's URI from ActivityUtils.getUriForPath is set as the
 * data, and the index is passed as the WALLPAPER_FLAG extra.
 */
package app.callbacks2;

import android.content.Intent;

import app.filecommands.ActivityUtils;

import photogallery.gallery.bestgallery.activities.SetWallpaperActivity;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

public final class SetWallpaperLauncher extends o9.i_2 implements n9.l_2 {
    public final ViewPagerShowAllActivity activity;

    public SetWallpaperLauncher(ViewPagerShowAllActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object c(Object obj) {
        o9.h.e(obj, "it");
        int i = (Integer) obj;
        ViewPagerShowAllActivity activity = this.activity;
        // The index is stored on the activity first, and the extra reads it back from there, so
        // both hold the same value.
        activity.pendingIndex = i;
        Intent intent = new Intent(activity, SetWallpaperActivity.class);
        intent.setData(ActivityUtils.getUriForPath(activity, activity.getCurrentPath(), "photogallery.gallery.bestgallery"));
        intent.putExtra("WALLPAPER_FLAG", activity.pendingIndex);
        activity.startActivity(intent);
        return c9.h.a;
    }
}
