package app.callbacks2;

import android.app.Application;

import app.directories.VideoFragment2;

import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.ViewPagerActivity;

public final class SaveSuccessTask extends o9.i_2 implements n9.a_2 {
    public final ViewPagerActivity activity;

    public SaveSuccessTask(ViewPagerActivity activity) {
        super(0);
        this.activity = activity;
    }

    /**
     * After a save, this shows a green success toast, resets the current fragment's unsaved
     * changes to 0, and then refreshes the pager.
     */
    @Override
    public Object a() {
        ViewPagerActivity activity = this.activity;
        Application application = activity.getApplication();
        o9.h.d(application, "application");
        r1.r_2 makeToastObj = new r1.r_2(application);
        String string = activity.getString(R.string.file_saved);
        o9.h.d(string, "getString(R.string.file_saved)");
        Application application2 = activity.getApplication();

        Object a = b0.a_2.a;
        makeToastObj.c(string, Integer.valueOf(R.drawable.ic_toast_ok), b0.a_2.c_2.b(application2, R.drawable.bg_toast_green), false);
        VideoFragment2 currentFragment = activity.getCurrentFragment();
        // With no current fragment there is nothing to reset, but the pager refresh still runs.
        if (currentFragment != null) {
            currentFragment.unsavedChanges = 0;
        }
        activity.refreshViewPager();
        return c9.h.a;
    }
}
