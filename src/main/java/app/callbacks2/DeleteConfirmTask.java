package app.callbacks2;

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
import photogallery.gallery.bestgallery.activities.ViewPagerRecentActivity;

/**
 * Decides how a delete request on the current item proceeds: an auth prompt, a confirmation
 * dialog, or nothing.
 */
public final class DeleteConfirmTask extends Lambda implements Function0 {
    public final ViewPagerRecentActivity activity;

    public DeleteConfirmTask(ViewPagerRecentActivity viewPagerRecentActivity) {
        super(0);
        this.activity = viewPagerRecentActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i;
        ViewPagerRecentActivity viewPagerRecentActivity = this.activity;
        // Protection is checked first, so a protected setup always goes to showAuthPrompt whatever
        // the confirmation setting.
        if (AppConfig.get(viewPagerRecentActivity).isProtected()) {
            ViewPagerRecentActivity.showAuthPrompt(viewPagerRecentActivity);
        } else if (!AppConfig.get(viewPagerRecentActivity).shouldSkipConfirm() && !AppConfig.get(viewPagerRecentActivity).isFileProtected()) {
            FileItem currentFileItem = viewPagerRecentActivity.getCurrentFileItem();
            // With no current file item the request is dropped without any prompt or dialog.
            if (currentFileItem != null) {
                String size = com.google.android.gms.internal.ads.n9_2.j(currentFileItem.getFileSize().format(viewPagerRecentActivity, true));
                String basename = PathUtils.basename(viewPagerRecentActivity.getCurrentPath());
                StringBuilder sb = new StringBuilder("\"");
                sb.append(basename);
                sb.append("\" (");
                // For a file named a.jpg this yields "a.jpg" (…) with the formatted size inside
                // the parentheses.
                String description = sb + size + ')';
                // Directories always get the plain deletion message, even when the recycle bin is
                // enabled.
                if (AppConfig.get(viewPagerRecentActivity).isRecycleBinEnabled()) {
                    FileItem currentFileItem2 = viewPagerRecentActivity.getCurrentFileItem();
                    Intrinsics.checkNotNull(currentFileItem2);
                    if (!currentFileItem2.isDirectory()) {
                        i = R.string.move_to_recycle_bin_confirmation;
                    } else {
                        i = R.string.deletion_confirmation;
                    }
                } else {
                    i = R.string.deletion_confirmation;
                }
                String string = viewPagerRecentActivity.getResources().getString(i);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(baseString)");
                // The chosen resource string must hold a placeholder for the quoted name and size.
                String format = String.format(string, Arrays.copyOf(new Object[]{description}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                new DeleteRememberDialog(viewPagerRecentActivity, format, new DeleteConfirmedCallback(viewPagerRecentActivity));
            }
        } else {
            ViewPagerRecentActivity.showAuthPrompt(viewPagerRecentActivity);
        }
        return Unit.INSTANCE;
    }
}
