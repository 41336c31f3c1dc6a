/*
 * Glide target that sets the ready bitmap as the wallpaper through WallpaperManager and marks the
 * activity result RESULT_OK if that succeeds. It then finishes the activity through
 * FinishActivityAction.
 */
package app.directories;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import java.io.IOException;

public final class SetWallpaperTarget extends SimpleTarget<Bitmap> {
    public final GalleryFragment fragment;

    public SetWallpaperTarget(GalleryFragment galleryFragment) {
        this.fragment = galleryFragment;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        GalleryFragment galleryFragment = this.fragment;
        try {
            WallpaperManager.getInstance(galleryFragment.requireActivity().getApplicationContext()).setBitmap(bitmap);
            galleryFragment.requireActivity().setResult(Activity.RESULT_OK);
        } catch (IOException unused) {
        }
        // Runs even after setBitmap throws IOException, so the activity still closes, without the
        // OK result.
        new FinishActivityAction(galleryFragment).a();
    }
}
