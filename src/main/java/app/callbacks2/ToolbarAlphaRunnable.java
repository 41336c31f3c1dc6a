/*
 * Sets the viewer toolbar of a PhotoVideoActivity to opaque or not, based on an alpha value. Only
 * an exact 1.0f counts as opaque; any other value, such as 0.99f, passes false to
 * ToolbarUtils.setOpaque.
 */
package app.callbacks2;

import com.google.android.material.appbar.MaterialToolbar;

import app.filecommands.ToolbarUtils;
import kotlin.jvm.internal.Intrinsics;
import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.PhotoVideoActivity;

public final class ToolbarAlphaRunnable implements Runnable {
    public final PhotoVideoActivity activity;
    public final float value;

    public ToolbarAlphaRunnable(PhotoVideoActivity photoVideoActivity, float f) {
        this.activity = photoVideoActivity;
        this.value = f;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PhotoVideoActivity photoVideoActivity = this.activity;
        Intrinsics.checkNotNullParameter(photoVideoActivity, "this$0");
        MaterialToolbar materialToolbar = (MaterialToolbar) photoVideoActivity.findViewCached(R.id.fragment_viewer_toolbar);
        // Throws if the toolbar view cannot be found in the activity's layout.
        Intrinsics.checkNotNullExpressionValue(materialToolbar, "fragment_viewer_toolbar");
        ToolbarUtils.setOpaque(materialToolbar, this.value == 1.0f);
    }
}
