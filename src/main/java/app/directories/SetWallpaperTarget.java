package app.directories;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import java.io.IOException;

public final class SetWallpaperTarget extends i3.g_2 {
    public final GalleryFragment fragment;

    public SetWallpaperTarget(GalleryFragment galleryFragment) {
        this.fragment = galleryFragment;
    }

    /**
     * Sets the loaded bitmap as the system wallpaper. RESULT_OK (-1) is set only after setBitmap
     * succeeds, and an IOException skips it silently.
     */
    @Override
    public final void f(Object obj, j3.d_2 transition) {
        Bitmap bitmap = (Bitmap) obj;
        GalleryFragment galleryFragment = this.fragment;
        try {
            WallpaperManager.getInstance(galleryFragment.requireActivity().getApplicationContext()).setBitmap(bitmap);
            galleryFragment.requireActivity().setResult(-1);
        } catch (IOException unused) {
        }
        new FinishActivityAction(galleryFragment).a();
    }
}
