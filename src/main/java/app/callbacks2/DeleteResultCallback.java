/*
 * Reacts to the boolean outcome of an earlier step in the viewer's delete flow. True hands the
 * stored FolderEntry to ActivityUtils.deleteFile with both flags false and chains a
 * ViewPagerRemoveCallback carrying the same activity, entry and list. False builds a ToastHelper
 * on the application and shows the unknown-error message with a fail icon on a red background.
 */
package app.callbacks2;

import android.app.Application;

import androidx.core.content.ContextCompat;
import java.util.ArrayList;

import app.filecommands.ActivityUtils;
import app.models.FileItem;
import app.models.FolderEntry;
import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

/**
 * Callback receiving a success flag. On success it deletes [medium] through
 * [ActivityUtils.deleteFile]; otherwise it shows an error toast.
 */
public final class DeleteResultCallback extends o9.i_2 implements n9.l_2 {
    public final ViewPagerShowAllActivity activity;
    public final FolderEntry medium;
    /**
     * Captured at construction and passed unchanged to ViewPagerRemoveCallback. This class never
     * reads or changes the list itself.
     */
    public final ArrayList<FileItem> media;

    public DeleteResultCallback(ViewPagerShowAllActivity viewPagerRecentActivity, FolderEntry folderEntry, ArrayList<FileItem> arrayList) {
        super(1);
        this.activity = viewPagerRecentActivity;
        this.medium = folderEntry;
        this.media = arrayList;
    }

    @Override // n9.l_2
    public final Object c(Object obj) {
        // Unboxing the argument means a null or non-Boolean value throws before either branch
        // runs.
        boolean z = (Boolean) obj;
        ViewPagerShowAllActivity recentActivity = this.activity;
        if (z) {
            FolderEntry medium = this.medium;
            ArrayList<FileItem> arrayList = this.media;
            ActivityUtils.deleteFile(recentActivity, medium, false, false, new ViewPagerRemoveCallback(recentActivity, medium, arrayList));
        } else {
            // The application, not the activity, is used both to build the ToastHelper and to load
            // the red background drawable.
            Application application = recentActivity.getApplication();
            o9.h.d(application, "application");
            app.toast.ToastHelper toast = new app.toast.ToastHelper(application);
            String string = recentActivity.getString(R.string.unknown_error_occurred);
            o9.h.d(string, "getString(R.string.unknown_error_occurred)");
            Integer valueOf = Integer.valueOf((int) R.drawable.ic_toast_fail);
            Application application2 = recentActivity.getApplication();
            toast.show(string, valueOf, ContextCompat.getDrawable(application2, R.drawable.bg_toast_red), false);
        }
        return c9.h.a;
    }
}
