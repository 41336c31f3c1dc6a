/*
 * Runs after a file is saved in the viewer. It shows a toast built from the file_saved string and
 * the ic_toast_ok and bg_toast_green drawables, resets the current photo fragment's rotation to 0,
 * and reloads the media list.
 */
package app.callbacks2;

import android.app.Application;

import androidx.core.content.ContextCompat;
import app.directories.VideoFragment2;

import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

public final class SaveSuccessTask extends o9.i_2 implements n9.a_2 {
    public final ViewPagerShowAllActivity activity;

    public SaveSuccessTask(ViewPagerShowAllActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object a() {
        ViewPagerShowAllActivity activity = this.activity;
        Application application = activity.getApplication();
        o9.h.d(application, "application");
        app.toast.ToastHelper makeToastObj = new app.toast.ToastHelper(application);
        String string = activity.getString(R.string.file_saved);
        o9.h.d(string, "getString(R.string.file_saved)");
        Application application2 = activity.getApplication();

        makeToastObj.show(string, Integer.valueOf(R.drawable.ic_toast_ok), ContextCompat.getDrawable(application2, R.drawable.bg_toast_green), false);
        VideoFragment2 currentFragment = activity.getCurrentPhotoFragment();
        if (currentFragment != null) {
            // A missing fragment only skips the rotation reset. The reload below runs either way.
            currentFragment.rotationDegrees = 0;
        }
        // The false argument matches the call made by ShowAllDisableAction.
        activity.loadMediaAsync(false);
        return c9.h.a;
    }
}
