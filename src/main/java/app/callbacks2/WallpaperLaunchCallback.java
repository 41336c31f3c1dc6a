/*
 * Receives an integer choice, keeps it on the pager screen as pendingIndex and opens
 * SetWallpaperActivity for the current file with a result expected back.
 */
package app.callbacks2;

import android.content.Intent;

import app.filecommands.ActivityUtils;

import photogallery.gallery.bestgallery.activities.SetWallpaperActivity;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

public final class WallpaperLaunchCallback extends o9.i_2 implements n9.l_2 {
    public final ViewPagerShowAllActivity activity;

    @Override
    public final Object c(Object obj) {
        o9.h.e(obj, "it");
        int intValue = ((Integer) obj).intValue();
        ViewPagerShowAllActivity viewPagerShowAllActivity = this.activity;
        viewPagerShowAllActivity.pendingIndex = intValue;
        Intent intent = new Intent(viewPagerShowAllActivity, SetWallpaperActivity.class);
        // The data URI is built from the current path at the moment of the call.
        intent.setData(ActivityUtils.getUriFromPath(viewPagerShowAllActivity, viewPagerShowAllActivity.getCurrentPath(), "photogallery.gallery.bestgallery"));
        // Read back from the field just written, so the extra always equals the incoming value.
        intent.putExtra("WALLPAPER_FLAG", viewPagerShowAllActivity.pendingIndex);
        viewPagerShowAllActivity.startActivityForResult(intent, 1004);
        return c9.h.a;
    }

    public WallpaperLaunchCallback(ViewPagerShowAllActivity viewPagerShowAllActivity) {
        super(1);
        this.activity = viewPagerShowAllActivity;
    }
}
