/*
 * Runs when the viewer asks to delete its current item and chooses the outcome from three
 * AppConfig flags. When a confirmation is needed, it builds a description from the file name and
 * its formatted size. It then picks a recycle-bin or plain deletion message, fills the description
 * into it and passes the text to DeleteRememberDialog with a ShowAllToggleCallback for the
 * activity.
 */
package app.callbacks2;

import app.helpers.Formatters;
import java.util.Arrays;

import app.dialogs.DeleteRememberDialog;
import app.filecommands.AppConfig;
import app.models.FileItem;
import app.paths.PathUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

/**
 * Decides how a delete request on the current item proceeds: a direct delete, a confirmation
 * dialog, or nothing.
 */
public final class DeleteConfirmTask extends Lambda implements Function0 {
    public final ViewPagerShowAllActivity activity;

    public DeleteConfirmTask(ViewPagerShowAllActivity viewPagerRecentActivity) {
        super(0);
        this.activity = viewPagerRecentActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i;
        ViewPagerShowAllActivity viewPagerRecentActivity = this.activity;
        // Deleting directly is checked first, so it deletes whatever the confirmation setting.
        if (AppConfig.getConfig(viewPagerRecentActivity).shouldDeleteDirectly()) {
            viewPagerRecentActivity.deleteCurrentFile();
        } else if (!AppConfig.getConfig(viewPagerRecentActivity).isDeleteConfirmationSkipped() && !AppConfig.getConfig(viewPagerRecentActivity).isTempDeleteConfirmationSkipped()) {
            FileItem currentFileItem = viewPagerRecentActivity.getCurrentItem2();
            // With no current item, nothing is deleted and no dialog appears; the task still
            // returns Unit normally.
            if (currentFileItem != null) {
                // The size comes from the item's folder-entry form with second argument true, and
                // is then formatted as text.
                String size = Formatters.formatSize(currentFileItem.toFolderEntry().getProperSize(viewPagerRecentActivity, true));
                String basename = PathUtils.getFilename(viewPagerRecentActivity.getCurrentPath());
                StringBuilder sb = new StringBuilder("\"");
                sb.append(basename);
                sb.append("\" (");
                // Concatenating the builder with the size text gives, for basename a.jpg and size
                // text 1 MB, the description "a.jpg" (1 MB).
                String description = sb + size + ')';
                // Items already in the recycle bin always get the plain deletion message, even when the
                // recycle bin is enabled.
                if (AppConfig.getConfig(viewPagerRecentActivity).isRecycleBinEnabled()) {
                    FileItem currentFileItem2 = viewPagerRecentActivity.getCurrentItem2();
                    // The item is read again here. checkNotNull throws if it has become null since
                    // the earlier read.
                    Intrinsics.checkNotNull(currentFileItem2);
                    if (!currentFileItem2.isInRecycleBin()) {
                        i = R.string.move_to_recycle_bin_confirmation;
                    } else {
                        i = R.string.deletion_confirmation;
                    }
                } else {
                    i = R.string.deletion_confirmation;
                }
                String string = viewPagerRecentActivity.getResources().getString(i);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(baseString)");
                // The description is the only format argument, so it fills the resource's
                // placeholder.
                String format = String.format(string, Arrays.copyOf(new Object[]{description}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                // Only the constructor is called. What happens after the user answers is left to
                // DeleteRememberDialog and ShowAllToggleCallback.
                new DeleteRememberDialog(viewPagerRecentActivity, format, new ShowAllToggleCallback(viewPagerRecentActivity));
            }
        } else {
            viewPagerRecentActivity.deleteCurrentFile();
        }
        return Unit.INSTANCE;
    }
}
