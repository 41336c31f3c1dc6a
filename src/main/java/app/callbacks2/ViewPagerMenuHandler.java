/*
 * Serves one of two roles, depending on what target holds. In one role, a returns target cast to
 * c5.e_2. In the other, onMenuItemClick is the viewer's popup menu listener and maps each bottom
 * menu item to copy, move, open with, print, rename, restore, set as wallpaper or slideshow. Both
 * methods cast target on every call, so calling the method for the other role throws a
 * ClassCastException. onMenuItemClick reports true for every listed item, even when printing
 * fails, and false for unknown ids.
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
import app.filecommands.ActivityUtils;
import app.filecommands.AppConfig;
import app.models.RadioItem;
import app.toast.ToastHelper;
import app.paths.PathUtils;
import o9.h;
import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;
import kotlin.collections.CollectionsKt;

public final class ViewPagerMenuHandler implements c5.f_2.a_2, androidx.appcompat.widget.d1_2.a_2
{
    /**
     * Holds the object for whichever role this instance serves.
     */
    public final Object target;

    public ViewPagerMenuHandler(Object o)
    {
        super();
        this.target = o;
    }

    @Override
    public c5.f_2 a()
    {
        c5.e_2 e1 = (c5.e_2) target;
        h.e(e1, "$fileDataSource");
        return e1;
    }

    @Override
    public boolean onMenuItemClick(MenuItem p0)
    {
        ViewPagerShowAllActivity activity = (ViewPagerShowAllActivity) target;
        h.e(activity, "this$0");
        switch (p0.getItemId())
        {
            case R.id.bottom_viewpager_menu_copy_to:
                // CopyMoveCallback gets true for copy and false for move; both go through the same
                // request call.
                ActivityUtils.requestCopyMove(activity, new CopyMoveCallback(activity, true));
                break;
            case R.id.bottom_viewpager_menu_move_to:
                ActivityUtils.requestCopyMove(activity, new CopyMoveCallback(activity, false));
                break;
            case R.id.bottom_viewpager_menu_open_with:
                ActivityUtils.openPath(activity, activity.getCurrentPath(), true);
                break;
            case R.id.bottom_viewpager_menu_print:
            {
                String path = activity.getCurrentPath();
                PrintHelper printHelper = new PrintHelper(activity);
                // SCALE_MODE_FIT scales the whole image to fit the page without cropping.
                printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
                try
                {
                    Point size = PathUtils.getImageResolution(activity, path);
                    // A null resolution means the size could not be read; the toast is shown, and
                    // the item still counts as handled.
                    if (size == null)
                    {
                        Application application = activity.getApplication();
                        h.d(application, "application");
                        new ToastHelper(application).show(activity.getString(R.string.unknown_error_occurred), Integer.valueOf(R.drawable.ic_toast_fail), ContextCompat.getDrawable(activity.getApplication(), R.drawable.bg_toast_red), false);
                        break;
                    }
                    // large images are scaled down to 4096 px on one side
                    int width = size.x;
                    int height = size.y;
                    // For example, 8000x6000 becomes 4096x3072, and 3000x5000 becomes 2457x4096
                    // because the cast truncates. When both sides reach 4096, the larger one is
                    // capped.
                    if (width >= 4096 && width >= height)
                    {
                        // A square 5000x5000 image takes this branch, since width >= height holds,
                        // and becomes 4096x4096.
                        height = (int) (height / (width / 4096.0F));
                        width = 4096;
                    }
                    else if (height >= 4096)
                    {
                        width = (int) (width / (height / 4096.0F));
                        height = 4096;
                    }
                    // Images below 4096 on both sides, such as 1920x1080, reach here at their own
                    // size. Both Glide caches are bypassed, so the bitmap is neither read from nor
                    // kept in them.
                    RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                    // Loading is asynchronous, and PrintImageListener receives the result together
                    // with the print helper and path.
                    Glide.with(activity).asBitmap().load(path).apply(options).listener(new PrintImageListener(activity, printHelper, path)).submit(width, height);
                }
                catch (Exception e)
                {
                    // nothing is printed when the image can't be loaded; the error is shown
                    AppConfig.showErrorToast(activity, e);
                }
                break;
            }
            case R.id.bottom_viewpager_menu_rename:
                // Runs the same SD card check and rename dialog as RenameAction does anywhere else
                // it is used.
                new RenameAction(activity).a();
                break;
            case R.id.bottom_viewpager_menu_restore_file:
                // Restores the shown file, with RestoreFileCallback given the activity.
                ActivityUtils.restoreFile(activity, activity.getCurrentPath(), new RestoreFileCallback(activity));
                break;
            case R.id.bottom_viewpager_menu_set_as:
            {
                RadioItem[] choices = new RadioItem[3];
                // Choice ids 1, 2 and 3 go with the home, lock, and home and lock screen labels.
                choices[0] = new RadioItem(1, activity.getString(R.string.home_screen));
                choices[1] = new RadioItem(2, activity.getString(R.string.lock_screen));
                choices[2] = new RadioItem(3, activity.getString(R.string.home_and_lock_screen));
                ArrayList list = CollectionsKt.arrayListOf(choices);
                new WallpaperDialog(activity, list, new SetAsWallpaperCallback(activity));
                break;
            }
            case R.id.bottom_viewpager_menu_slideshow:
                new SlideshowDialog(activity, new SlideshowStartCallback(activity));
                break;
            default:
                // Any other item id is reported as unhandled.
                return false;
        }
        return true;
    }
}
