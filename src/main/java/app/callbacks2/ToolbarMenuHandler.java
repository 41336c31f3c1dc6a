/*
 * One listener that serves two roles, depending on the object it wraps. As a toolbar menu
 * listener, it handles the photo viewer's favorite, properties and rotate-right items. As a
 * swipe-refresh listener, it reloads a gallery fragment. Each role downcasts the target, so an
 * instance must only be registered for the role that matches its target.
 */
package app.callbacks2;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

import app.dialogs.PropertiesDialog;
import app.directories.GalleryFragment;
import app.directories.VideoFragment2;
import app.filecommands.FileOperations;
import app.models.FileItem;
import app.helpers.TaskRunner;

public final class ToolbarMenuHandler implements Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public final Object target;


    public ToolbarMenuHandler(Object obj) {
        this.target = obj;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ViewPagerShowAllActivity viewPagerOnePictureActivity = (ViewPagerShowAllActivity) this.target;
        FileItem fileItemA = viewPagerOnePictureActivity.getCurrentItem2();
        if (fileItemA != null) {
            switch (menuItem.getItemId()) {
                case R.id.top_viewpager_menu_add_to_favorites:
                case R.id.top_viewpager_menu_remove_from_favorites:
                    // The item is fetched again, so this null test is only a guard.
                    FileItem currentFile = viewPagerOnePictureActivity.getCurrentItem2();
                    if (currentFile == null) {
                        break;
                    } else {
                        // Both the add and the remove id flip the in-memory flag before
                        // FavoriteToggleAction runs in the background with the item, so either
                        // menu entry yields the opposite state.
                        currentFile.isFavorite ^= true;
                        TaskRunner.runInBackground(new FavoriteToggleAction(viewPagerOnePictureActivity, currentFile));
                        break;
                    }
                case R.id.top_viewpager_menu_properties:
                    if (viewPagerOnePictureActivity.getCurrentItem2() != null) {
                        // The current item only gates the dialog, which receives the current path
                        // and false.
                        new PropertiesDialog(viewPagerOnePictureActivity, viewPagerOnePictureActivity.getCurrentPath(), false);
                        break;
                    }
                    break;
                case R.id.top_viewpager_menu_rotate_right:
                    String currentPath = viewPagerOnePictureActivity.getCurrentPath();
                    // Paths that need document access go through handlePathAccess with a
                    // MenuRotateAction for 90 degrees, which rotates only once access is granted;
                    // other paths rotate at once.
                    if (FileOperations.needsDocumentAccess(viewPagerOnePictureActivity, currentPath)) {
                        viewPagerOnePictureActivity.handlePathAccess(currentPath, new MenuRotateAction(viewPagerOnePictureActivity, 90));
                    } else {
                        VideoFragment2 currentVideoFragment = viewPagerOnePictureActivity.getCurrentPhotoFragment();
                        if (currentVideoFragment != null) {
                            currentVideoFragment.rotate(90);
                        }
                        viewPagerOnePictureActivity.updateCurrentItemState();
                    }
                    break;
                default:
                    return false;
            }
        }
        return true;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // The target must be a GalleryFragment whenever this instance is used as the refresh
        // listener.
        GalleryFragment galleryFragment = (GalleryFragment) this.target;
        galleryFragment.refreshMedia();
    }
}
