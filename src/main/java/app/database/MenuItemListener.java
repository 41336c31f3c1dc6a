/*
 * Handles toolbar menu clicks for two screens, choosing between them by the integer given at
 * construction. The value 1 treats the stored object as an IncludedFoldersActivity and handles
 * only the add-folder item. Any other value treats it as a ViewPagerShowAllActivity and routes its
 * bottom menu items to copy, move, open-with, print, rename, restore, set-as and slideshow
 * actions, each built around that activity. onMenuItemClick returns true for a handled item and
 * false for an unknown id.
 */
package app.database;

import android.app.Application;
import android.graphics.Point;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.d1_2;
import androidx.core.content.ContextCompat;
import androidx.print.PrintHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.callbacks2.BitmapLoadCallback;
import app.callbacks2.SetWallpaperLauncher;
import app.callbacks2.CopyMoveCallback;
import app.callbacks2.RenameAction;
import app.callbacks2.ShowAllResumeAction;
import app.callbacks2.AddFolderCallback;
import app.callbacks2.RestoreFileCallback;

import app.dialogs.WallpaperDialog;
import app.dialogs.SlideshowDialog;

import app.filecommands.ActivityUtils;
import app.filecommands.AppConfig;
import app.models.RadioItem;
import app.toast.ToastHelper;
import app.paths.PathUtils;

import java.util.ArrayList;

import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.IncludedFoldersActivity;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;
import kotlin.collections.CollectionsKt;

public final class MenuItemListener implements Toolbar.OnMenuItemClickListener, d1_2.a_2 {
    /**
     * Selects the screen this listener serves and is not a menu item id: 1 means the folder
     * screen, and every other value means the viewer screen.
     */
    public final int getItemId;
    /**
     * Host activity; its runtime type must match the mode in getItemId, because onMenuItemClick
     * casts it without a check.
     */
    public final Object init;

    public MenuItemListener(int i6, Object obj) {
        this.getItemId = i6;
        this.init = obj;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Assumed handled; only the branches for unrecognised ids clear it.
        boolean z = true;
        switch (this.getItemId) {
            case 1:
                IncludedFoldersActivity includedFoldersActivity = (IncludedFoldersActivity) this.init;
                if (menuItem.getItemId() == R.id.add_folder) {
                    includedFoldersActivity.addFolder(new AddFolderCallback(includedFoldersActivity));
                } else {
                    z = false;
                }
                break;
            default:
                ViewPagerShowAllActivity activity = (ViewPagerShowAllActivity) this.init;
                switch (menuItem.getItemId()) {
                    case R.id.bottom_viewpager_menu_copy_to:
                        // Copy and move share one ActivityUtils entry point; the boolean on
                        // CopyMoveCallback is true for copy and false for move.
                        ActivityUtils.copyMoveTo(activity, new CopyMoveCallback(activity, true));
                        break;
                    case R.id.bottom_viewpager_menu_move_to:
                        ActivityUtils.copyMoveTo(activity, new CopyMoveCallback(activity, false));
                        break;
                    case R.id.bottom_viewpager_menu_open_with:
                        ActivityUtils.openPath(activity, activity.getCurrentPath(), true);
                        break;
                    case R.id.bottom_viewpager_menu_print: {
                        String path = activity.getCurrentPath();
                        PrintHelper printHelper = new PrintHelper(activity);
                        // Fit mode scales the whole image onto the page without cropping it.
                        printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
                        try {
                            Point point = PathUtils.getImageResolution(activity, path);
                            // If no resolution can be read, a red failure toast is shown and no
                            // load starts; the break leaves the inner switch.
                            if (point == null) {
                                Application application = activity.getApplication();
                                String string = activity.getString(R.string.unknown_error_occurred);
                                new ToastHelper(application).show(string, R.drawable.ic_toast_fail,
                                        ContextCompat.getDrawable(activity.getApplication(), R.drawable.bg_toast_red),
                                        false);
                                break;
                            }
                            // Limit the larger side to 4096 px while keeping the aspect ratio
                            int x = point.x;
                            int y = point.y;
                            // The ratio is kept by dividing the other side by the same factor. For
                            // 8000x6000, 6000 / (8000 / 4096) gives 4096x3072. For 3000x6000 the
                            // second branch gives 2048x4096. Images under 4096 on both sides keep
                            // their size.
                            if (x >= 4096 && x >= y) {
                                y = (int) (y / (x / 4096.0F));
                                x = 4096;
                            } else if (y >= 4096) {
                                x = (int) (x / (y / 4096.0F));
                                y = 4096;
                            }
                            // Skipping both caches makes the print bitmap decode fresh from the
                            // file at the capped size.
                            RequestOptions options = new RequestOptions()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE);
                            // submit(x, y) requests the bitmap at the capped size, and
                            // BitmapLoadCallback receives the result along with the PrintHelper
                            // and the path.
                            Glide.with(activity).asBitmap().load(path).apply(options)
                                    .listener(new BitmapLoadCallback(activity, printHelper, path)).submit(x, y);
                        } catch (Exception e) {
                            // Any exception from the resolution lookup or the request setup is
                            // shown as an error toast and is not rethrown.
                            AppConfig.showErrorToast(activity, e);
                        }
                        break;
                    }
                    case R.id.bottom_viewpager_menu_rename:
                        new RenameAction(activity).a();
                        break;
                    case R.id.bottom_viewpager_menu_restore_file:
                        ActivityUtils.restoreFile(activity, activity.getCurrentPath(), new RestoreFileCallback(activity));
                        break;
                    case R.id.bottom_viewpager_menu_set_as: {
                        // Ids 1 to 3 pair each wallpaper target with its label. WallpaperDialog
                        // receives these options together with a SetWallpaperLauncher built on the
                        // activity.
                        RadioItem[] items = new RadioItem[3];
                        items[0] = new RadioItem(1, activity.getString(R.string.home_screen));
                        items[1] = new RadioItem(2, activity.getString(R.string.lock_screen));
                        items[2] = new RadioItem(3, activity.getString(R.string.home_and_lock_screen));
                        ArrayList list = CollectionsKt.arrayListOf(items);
                        new WallpaperDialog(activity, list, new SetWallpaperLauncher(activity));
                        break;
                    }
                    case R.id.bottom_viewpager_menu_slideshow:
                        new SlideshowDialog(activity, new ShowAllResumeAction(activity));
                        break;
                    default:
                        // Returning false leaves unrecognised ids unconsumed by this listener.
                        z = false;
                        break;
                }
                break;
        }
        return z;
    }
}
