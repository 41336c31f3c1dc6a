/*
 * Decides how a delete request in the viewer is carried out. Three config flags each lead straight
 * to deleteCurrentFile, and a confirmation is built only when none of them is set. The
 * confirmation text quotes the current file name, appends its readable size, and formats the pair
 * into either a recycle-bin string or a plain deletion string. That text goes to
 * DeleteRememberDialog together with a ShowAllToggleCallback for the activity.
 */
package app.callbacks2;

import app.helpers.Formatters;
import app.paths.PathUtils;
import java.util.Arrays;


import app.dialogs.DeleteRememberDialog;
import app.filecommands.AppConfig;
import app.models.FileItem;
import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

/**
 * Action invoked when deletion is requested in [ViewPagerShowAllActivity].
 * Depending on the config it calls openCurrentItem right away, or shows a
 * confirmation dialog naming the current file and its size.
 */
public final class DeleteConfirmAction extends o9.i_2 implements n9.a_2 {
    /**
     * Host activity. Every config lookup, resource read and deletion in a() goes through it.
     */
    public final ViewPagerShowAllActivity activity;

    public DeleteConfirmAction(ViewPagerShowAllActivity viewPagerShowAllActivity) {
        super(0);
        this.activity = viewPagerShowAllActivity;
    }

    @Override
    public final Object a() {
        ViewPagerShowAllActivity activity = this.activity;
        if (AppConfig.getConfig(activity).shouldDeleteDirectly()) {
            activity.deleteCurrentFile();
        } else if (AppConfig.getConfig(activity).isDeleteConfirmationSkipped() || AppConfig.getConfig(activity).isTempDeleteConfirmationSkipped()) {
            activity.deleteCurrentFile();
        } else {
            // A null current item here means neither a dialog nor a deletion, so the request is
            // dropped.
            FileItem currentItem2 = activity.getCurrentItem2();
            if (currentItem2 != null) {
                String size = Formatters.formatSize(currentItem2.toFolderEntry().getProperSize(activity, true));
                String str = "\"" + PathUtils.getFilename(activity.getCurrentPath()) + "\"";
                // Example: for a current path ending in IMG_1.jpg of about two megabytes, the
                // argument becomes "IMG_1.jpg" (2 MB). The exact size text depends on
                // Formatters.formatSize.
                String fileName = str + " (" + size + ")";
                // The current item is fetched again for the recycle bin check
                int baseString = AppConfig.getConfig(activity).isRecycleBinEnabled() && !activity.getCurrentItem2().isInRecycleBin()
                        ? R.string.move_to_recycle_bin_confirmation
                        : R.string.deletion_confirmation;
                String string = activity.getResources().getString(baseString);
                o9.h.d(string, "resources.getString(baseString)");
                // The args array holds exactly one element, so a resource string with a second
                // placeholder would make String.format throw MissingFormatArgumentException.
                String format = String.format(string, Arrays.copyOf(new Object[]{fileName}, 1));
                o9.h.d(format, "format(format, *args)");
                // The instance is not kept. Any showing and handling of the answer happen inside
                // DeleteRememberDialog and ShowAllToggleCallback.
                new DeleteRememberDialog(activity, format, new ShowAllToggleCallback(activity));
            }
        }
        return c9.h.a;
    }
}
