/*
 * Acts on the pager's current file, refusing it while it lies in the recycle bin unless force is
 * set. A refused path shows a red toast and nothing else happens. Otherwise the path is wrapped in
 * a one-item FolderEntry list and passed, with the force flag, to ActivityUtils.deleteFiles.
 * ShowAllMoveCallback receives the same path, flag and list.
 */
package app.callbacks2;

import android.app.Application;

import androidx.core.content.ContextCompat;
import java.util.ArrayList;

import app.paths.PathUtils;
import app.filecommands.ActivityUtils;
import app.filecommands.FileOperations;
import app.models.FolderEntry;
import app.toast.ToastHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ViewPagerShowAllMoveAction extends Lambda implements Function0 {
    public final ViewPagerShowAllActivity activity;
    public final boolean force;

    @Override
    public final Object invoke() {
        int companion = ViewPagerShowAllActivity.NO_FIELD_VALUE;
        ViewPagerShowAllActivity activity = this.activity;
        String currentPath = activity.getCurrentPath();
        // The prefix test is case-sensitive because ignoreCase is false. Example: a current path
        // of the recycle-bin path plus "/a.jpg" is refused when force is false, but let through
        // when force is true.
        if (!this.force && StringsKt.startsWith(
                currentPath, FileOperations.getRecycleBinPath(
                    activity
                ), false
            )) {
            Application application = activity.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "application");
            ToastHelper toast = new ToastHelper(
                application
            );
            String message = activity.getString(
                R.string.moving_recycle_bin_items_disabled
            );
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.movin\u2026cycle_bin_items_disabled)");
            Application toastApplication = activity.getApplication();
            toast.show(
                message, null,
                ContextCompat.getDrawable(toastApplication, R.drawable.bg_toast_red), true
            );
        } else {
            // The name is taken from the path's last segment, so the entry and the callback refer
            // to the same file.
            FolderEntry entry = new FolderEntry(
                currentPath,
                PathUtils.getFilename(currentPath), false, 0, 0L, 0L, 124
            );
            ArrayList entries = CollectionsKt.arrayListOf(entry);
            // The same list instance goes to both the call and the callback, so both see the same
            // entry.
            ShowAllMoveCallback callback = new ShowAllMoveCallback(currentPath, activity, this.force, entries);
            ActivityUtils.deleteFiles(
                activity, entries, this.force, callback
            );
        }
        return Unit.INSTANCE;
    }

    public ViewPagerShowAllMoveAction(ViewPagerShowAllActivity activity, boolean force) {
        super(0);
        this.activity = activity;
        this.force = force;
    }
}
