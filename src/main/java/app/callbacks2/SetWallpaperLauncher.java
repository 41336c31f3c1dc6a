package app.callbacks2;

import android.content.Intent;

import app.filecommands.ActivityUtils;

import photogallery.gallery.bestgallery.activities.SetWallpaperActivity;
import photogallery.gallery.bestgallery.activities.ViewPagerRecentActivity;

public final class SetWallpaperLauncher extends o9.i_2 implements n9.l_2 {
    public final ViewPagerRecentActivity activity;

    public SetWallpaperLauncher(ViewPagerRecentActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object c(Object obj) {
        o9.h.e(obj, "it");
        int i = (Integer) obj;
        ViewPagerRecentActivity activity = this.activity;
        // The flag is stored on the activity and also sent as the WALLPAPER_FLAG extra.
        activity.wallpaperFlag = i;
        Intent intent = new Intent(activity, SetWallpaperActivity.class);
        // The wallpaper screen receives the current file as a public URI, not as a raw path.
        intent.setData(ActivityUtils.getFilePublicUri(activity, activity.getCurrentPath(), "photogallery.gallery.bestgallery"));
        intent.putExtra("WALLPAPER_FLAG", activity.wallpaperFlag);
        activity.startActivity(intent);
        return c9.h.a;
    }
}
