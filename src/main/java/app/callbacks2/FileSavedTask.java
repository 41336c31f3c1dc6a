/*
 * Runs after the viewer saves an edited file. It shows a "file saved" toast with an OK icon on a
 * green background, built from the application context. It then resets the current photo
 * fragment's rotationDegrees to 0 and asks the activity to refresh the current item's state.
 */
package app.callbacks2;

import android.app.Application;

import androidx.core.content.ContextCompat;
import app.directories.VideoFragment2;
import app.toast.ToastHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

public final class FileSavedTask extends Lambda implements Function0 {
    public final ViewPagerShowAllActivity activity;

    public FileSavedTask(ViewPagerShowAllActivity viewPagerShowAllActivity) {
        super(0);
        this.activity = viewPagerShowAllActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ViewPagerShowAllActivity viewPagerShowAllActivity = this.activity;
        Application application = viewPagerShowAllActivity.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "application");
        // Both the toast helper and its background drawable use the application context, not the
        // activity.
        new ToastHelper(application).show(viewPagerShowAllActivity.getString(R.string.file_saved), Integer.valueOf(R.drawable.ic_toast_ok), ContextCompat.getDrawable(viewPagerShowAllActivity.getApplication(), R.drawable.bg_toast_green), false);
        VideoFragment2 currentVideoFragment = viewPagerShowAllActivity.getCurrentPhotoFragment();
        if (currentVideoFragment != null) {
            // The rotation is cleared only when a current fragment exists. With none, only the
            // state refresh below runs.
            currentVideoFragment.rotationDegrees = 0;
        }
        viewPagerShowAllActivity.updateCurrentItemState();
        return Unit.INSTANCE;
    }
}
