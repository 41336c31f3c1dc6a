/*
 * Routes clicks from several screens through one listener class. actionId selects the behaviour,
 * and target is cast to the screen or dialog that id belongs to, so an id paired with the wrong
 * target fails with a ClassCastException on click. Ids 0 to 6 each have their own case. Any other
 * id is handled as the storage select dialog's action, which either runs its callback at once or
 * parks it until storage access is granted.
 */
package app.callbacks2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.theartofdev.edmodo.cropper.CropImageView;

import app.dialogs.CreateFolderDialog;
import app.dialogs.FolderCreatedCallback;
import app.dialogs.FolderPickerDialog;
import app.dialogs.RenameDialog;
import app.dialogs.StorageAccessDialog;
import app.dialogs.StorageSelectCallback;
import app.dialogs.StorageSelectDialog;
import app.filecommands.ActivityUtils;
import app.filecommands.AppConfig;
import app.config.PreferencesStore;
import o9.h;
import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.EditActivity2;
import photogallery.gallery.bestgallery.activities.MainActivity2;
import photogallery.gallery.bestgallery.activities.SettingsActivity;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

public final class MenuClickListener implements View.OnClickListener
{
    /**
     * Selects the switch case; 0 to 6 are named cases and every other value reaches the default.
     */
    public final int actionId;
    /**
     * The object the chosen case acts on; its runtime type must match the class that case casts
     * to.
     */
    public final Object target;

    @Override
    public final void onClick(View view)
    {
        switch (actionId) {
            case 0:
                EditActivity2 editActivity = (EditActivity2) target;
                h.e(editActivity, "this$0");
                CropImageView cropImageView = (CropImageView) editActivity.findCachedViewById(R.id.crop_image_view);
                // The l flag is flipped before a is called with the view's current width and
                // height, so that call sees the new value.
                cropImageView.l ^= true;
                cropImageView.a(cropImageView.getWidth(), cropImageView.getHeight(), true, false);
                return;
            case 1:
                Context mainActivity = (MainActivity2) target;
                h.e(mainActivity, "this$0");
                Context applicationContext = mainActivity.getApplicationContext();
                // Starts a fresh MainActivity2 from MainActivity2 itself, with the application
                // context used for the Intent.
                mainActivity.startActivity(new Intent(applicationContext, MainActivity2.class));
                return;
            case 2:
                SettingsActivity settingsActivity = (SettingsActivity) target;
                h.e(settingsActivity, "this$0");
                ((CheckBox) settingsActivity.findCachedViewById(R.id.settings_loop_videos)).toggle();
                // The checkbox is toggled first, so the value read back and stored under
                // loop_videos is its state after the click.
                PreferencesStore config = AppConfig.getConfig(settingsActivity);
                boolean checked = ((CheckBox) settingsActivity.findCachedViewById(R.id.settings_loop_videos)).isChecked();
                PrefsHelper.putBoolean(config.prefs, "loop_videos", checked);
                return;
            case 3:
                ViewPagerShowAllActivity viewPagerActivity = (ViewPagerShowAllActivity) target;
                h.e(viewPagerActivity, "this$0");
                // Shares whichever file the pager currently shows.
                ActivityUtils.sharePath(viewPagerActivity, viewPagerActivity.getCurrentPath());
                return;
            case 4:
                ViewPagerShowAllActivity viewPagerOnePictureActivity = (ViewPagerShowAllActivity) target;
                h.e(viewPagerOnePictureActivity, "this$0");
                LinearLayout linearLayout = (LinearLayout) viewPagerOnePictureActivity.findCachedViewById(R.id.bottom_viewpager_more);
                h.d(linearLayout, "bottom_viewpager_more");
                // The popup menu is anchored to the bottom more button.
                viewPagerOnePictureActivity.showPopupMenu(linearLayout);
                return;
            case 5:
                ViewPagerShowAllActivity viewPagerRecentActivity = (ViewPagerShowAllActivity) target;
                h.e(viewPagerRecentActivity, "this$0");
                // The path is read once, so the dialog and its callback both refer to the file
                // shown at click time.
                String path = viewPagerRecentActivity.getCurrentPath();
                new RenameDialog(viewPagerRecentActivity, path, new ShowAllQueryCallback(viewPagerRecentActivity, path));
                return;
            case 6:
                FolderPickerDialog dialog = (FolderPickerDialog) target;
                h.e(dialog, "this$0");
                // The new folder goes inside the picker's current path, and the callback is given
                // the picker dialog.
                new CreateFolderDialog(dialog.activity, dialog.currentPath, true, new FolderCreatedCallback(dialog));
                return;
            default:
                StorageSelectDialog dialog2 = (StorageSelectDialog) target;
                h.e(dialog2, "this$0");
                StorageSelectCallback callback = new StorageSelectCallback(dialog2);
                ActivityHost activityHost = dialog2.activity;
                activityHost.getClass();
                // The keyboard is hidden before either branch runs.
                ActivityUtils.hideKeyboard(activityHost);
                boolean hasPermission;
                // A stored access Uri of any non-empty length counts as granted access.
                if (AppConfig.getConfig(activityHost).getAccessUri().length() > 0)
                {
                    hasPermission = true;
                }
                else
                {
                    hasPermission = false;
                }
                if (hasPermission)
                {
                    // With access already granted, the callback runs immediately with TRUE and no
                    // dialog is shown.
                    callback.c(Boolean.TRUE);
                    return;
                }
                // the callback runs once access has been granted through the dialog
                ActivityHost.pendingStorageCallback = callback;
                // Only one pending callback is kept in the static field, so a later request made
                // before access is granted replaces it.
                StorageAccessDialog.Mode.Storage mode = StorageAccessDialog.Mode.Storage.INSTANCE;
                new StorageAccessDialog(activityHost, mode, new StorageAccessCallback(activityHost));
                return;
        }
    }

    public MenuClickListener(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }
}
