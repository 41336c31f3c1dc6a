/*
 * Handles a rename request for the file the viewer currently shows. On SDK 30 and later, a file
 * counted as on the SD card cannot be renamed without all-files access, so a red failure toast is
 * shown instead. Otherwise a RenameItemDialog opens for that path, with a ShowAllPathCallback for
 * the same path.
 */
package app.callbacks2;

import android.app.Application;

import androidx.core.content.ContextCompat;
import app.dialogs.RenameItemDialog;
import app.filecommands.AppConfig;
import app.filecommands.FileOperations;
import app.filecommands.StorageChecks;
import app.helpers.TaskRunner;
import app.toast.ToastHelper;
import app.paths.PathUtils;
import n9.a_2;
import o9.h;
import o9.i_2;
import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;
import kotlin.text.StringsKt;

public final class RenameAction extends i_2 implements a_2
{
    public final ViewPagerShowAllActivity activity;

    @Override
    public final Object a()
    {
        ViewPagerShowAllActivity viewPagerShowAllActivity = this.activity;
        String path = viewPagerShowAllActivity.getCurrentPath();
        // A file counts as on the SD card only when its parent folder is on it and the path does
        // not also start with the internal storage path.
        boolean isOnSdCard = FileOperations.isOnSdCard(viewPagerShowAllActivity, PathUtils.getParentPath(path)) && !StringsKt.startsWith(path, FileOperations.getInternalStoragePath(viewPagerShowAllActivity), false);
        if (TaskRunner.isSdk30Plus() && isOnSdCard && !StorageChecks.hasAllFilesAccess())
        {
            Application application = viewPagerShowAllActivity.getApplication();
            h.d(application, "application");
            new ToastHelper(application).show(viewPagerShowAllActivity.getString(R.string.rename_in_sd_card_system_restriction), Integer.valueOf(R.drawable.ic_toast_fail), ContextCompat.getDrawable(viewPagerShowAllActivity.getApplication(), R.drawable.bg_toast_red), true);
        }
        else
        {
            // Reached when the SDK is below 30, when the file is not on the SD card, or when
            // all-files access is held.
            new RenameItemDialog(viewPagerShowAllActivity, path, Boolean.FALSE, new ShowAllPathCallback(viewPagerShowAllActivity, path));
        }
        return c9.h.a;
    }

    public RenameAction(ViewPagerShowAllActivity viewPagerShowAllActivity)
    {
        super(0);
        this.activity = viewPagerShowAllActivity;
    }
}
