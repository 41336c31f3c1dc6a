/*
 * Handles the bottom menu of the full-screen pager for the current file. Copy and move share
 * CopyMoveCallback, told apart by a boolean, and run behind an access check. Print loads a
 * size-capped bitmap of the current path through Glide and hands it to BitmapLoadCallback with a
 * fit-scaled PrintHelper. Other entries open, rename, restore, set-as-wallpaper or slideshow
 * helpers. Handled items return true and unknown ones false.
 */
package app.callbacks2;

import android.app.Application;
import android.graphics.Point;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.print.PrintHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import java.util.ArrayList;

import app.dialogs.SlideshowDialog;
import app.dialogs.WallpaperDialog;
import app.paths.PathUtils;
import app.filecommands.ActivityUtils;
import app.filecommands.AppConfig;
import app.models.RadioItem;
import app.toast.ToastHelper;
import kotlin.jvm.internal.Intrinsics;
import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;
import kotlin.collections.CollectionsKt;

public final class ViewPagerOnePictureMenuListener
implements androidx.appcompat.widget.d1_2.a_2 {
    public final ViewPagerShowAllActivity activity;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int companion = ViewPagerShowAllActivity.NO_FIELD_VALUE;
        ViewPagerShowAllActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int itemId = item.getItemId();
        boolean handled = false;
        switch (itemId) {
            case R.id.bottom_viewpager_menu_copy_to:
                // true selects copy and false selects move; both go through checkAccessAndRun.
                ActivityUtils.checkAccessAndRun(activity, new CopyMoveCallback(activity, true));
                break;
            case R.id.bottom_viewpager_menu_move_to:
                ActivityUtils.checkAccessAndRun(activity, new CopyMoveCallback(activity, false));
                break;
            case R.id.bottom_viewpager_menu_open_with:
                ActivityUtils.openPath(activity, activity.getCurrentPath(), true);
                break;
            case R.id.bottom_viewpager_menu_print: {
                String path = activity.getCurrentPath();
                PrintHelper holder = new PrintHelper(activity);
                // Fit mode scales the whole image to the page without cropping.
                holder.setScaleMode(PrintHelper.SCALE_MODE_FIT);
                try {
                    Point resolution = PathUtils.getImageResolution(activity, path);
                    // An image whose size can't be read shows a red error toast and prints
                    // nothing; the item still counts as handled.
                    if (resolution == null) {
                        Application application = activity.getApplication();
                        Intrinsics.checkNotNullExpressionValue(application, "application");
                        ToastHelper toast = new ToastHelper(application);
                        String message = activity.getString(R.string.unknown_error_occurred);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.unknown_error_occurred)");
                        Integer icon = R.drawable.ic_toast_fail;
                        Application toastApplication = activity.getApplication();
                        toast.show(
                            message, icon,
                            ContextCompat.getDrawable(toastApplication, R.drawable.bg_toast_red), false
                        );
                        break;
                    }
                    int width = resolution.x;
                    int height = resolution.y;
                    // Width is checked first, keeping the aspect ratio. 8192x6000 becomes
                    // 4096x3000, and 3000x8192 becomes 1500x4096. If both sides are 4096 or more,
                    // the larger one is capped: 5000x10000 becomes 2048x4096.
                    if (width >= 4096 && width >= height) {
                        height = (int) (height / (width / 4096.0f));
                        width = 4096;
                    } else if (height >= 4096) {
                        width = (int) (width / (height / 4096.0f));
                        height = 4096;
                    }
                    // Both Glide caches are skipped, so each print decodes the file again at the
                    // capped size.
                    RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                    Intrinsics.checkNotNullExpressionValue(options, "RequestOptions()\n       \u2026y(DiskCacheStrategy.NONE)");
                    Glide.with(activity).asBitmap().load(path).apply(options)
                        .listener(new BitmapLoadCallback(activity, holder, path)).submit(width, height);
                } catch (Exception e2) {
                    AppConfig.showErrorToast(activity, e2);
                    break;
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
                // Each option carries an id: 1 for home screen, 2 for lock screen and 3 for both.
                // WallpaperLaunchCallback receives the chosen one through the dialog.
                RadioItem[] options = new RadioItem[3];
                String title = activity.getString(R.string.home_screen);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.home_screen)");
                options[0] = new RadioItem(1, title);
                title = activity.getString(R.string.lock_screen);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.lock_screen)");
                options[1] = new RadioItem(2, title);
                title = activity.getString(R.string.home_and_lock_screen);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.home_and_lock_screen)");
                options[2] = new RadioItem(3, title);
                ArrayList optionList = CollectionsKt.arrayListOf(options);
                WallpaperLaunchCallback callback = new WallpaperLaunchCallback(activity);
                new WallpaperDialog(activity, optionList, callback);
                break;
            }
            case R.id.bottom_viewpager_menu_slideshow: {
                ShowAllResumeAction callback = new ShowAllResumeAction(activity);
                // ShowAllResumeAction is passed to the slideshow dialog and runs on the activity
                // the dialog was opened from.
                new SlideshowDialog(activity, callback);
                break;
            }
            default:
                // Menu ids not listed here return false, so the click is passed on.
                return handled;
        }
        return true;
    }

    public ViewPagerOnePictureMenuListener(ViewPagerShowAllActivity activity) {
        this.activity = activity;
    }
}
