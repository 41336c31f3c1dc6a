/*
 * Refreshes the viewer toolbar menu and two bottom-bar buttons so they match one FileItem. Every
 * arm of run casts the holder to ViewPagerShowAllActivity and applies the same visibility rules,
 * so the type number only picks which identical arm runs. Menu items come from the cached
 * medium_viewer_toolbar, while the bottom buttons are looked up with findViewById on each run. It
 * touches views, so it has to run on the Android UI thread.
 */
package app.callbacks2;

import android.view.Menu;
import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;

import app.models.FileItem;
import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

/**
 * Runnables used by viewer activities ([ViewPagerOnePictureActivity],
 * [ViewPagerRecentActivity], [ViewPagerShowAllActivity]) to update the
 * toolbar menu items and bottom-bar buttons for the current medium.
 *
 * type mapping:
 *   0     → ViewPagerOnePictureActivity
 *   1     → ViewPagerRecentActivity
 *   other → ViewPagerShowAllActivity
 */
public final class MenuUpdater implements Runnable {

    /**
     * Any value other than 0 or 1 selects the default arm. All arms behave the same.
     */
    private final int type;
    /**
     * Declared as ActivityHost but cast to ViewPagerShowAllActivity in every arm, so any other
     * ActivityHost throws ClassCastException when run.
     */
    private final ActivityHost holder;
    private final FileItem medium;
    /**
     * Applied as given to the remove-hidden menu item. It is not derived from the medium here.
     */
    private final boolean showRemoveHidden;

    public MenuUpdater(ActivityHost holder, FileItem medium, boolean showRemoveHidden, int type) {
        this.type = type;
        this.holder = holder;
        this.medium = medium;
        this.showRemoveHidden = showRemoveHidden;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                ViewPagerShowAllActivity p = (ViewPagerShowAllActivity) holder;
                o9.h.e(p, "this$0");
                o9.h.e(medium, "$currentMedium");
                Menu menu = ((MaterialToolbar) p.findCachedViewById(R.id.medium_viewer_toolbar)).getMenu();
                // The add and remove favorite items are mutually exclusive. For an item outside
                // the recycle bin exactly one is visible, and for one inside it both are hidden.
                // Example: a favorite not in the bin shows remove and hides add.
                menu.findItem(R.id.top_viewpager_menu_add_to_favorites).setVisible(!medium.isFavorite && !medium.isInRecycleBin());
                menu.findItem(R.id.top_viewpager_menu_remove_from_favorites).setVisible(medium.isFavorite && !medium.isInRecycleBin());
                menu.findItem(R.id.top_viewpager_menu_rotate_right).setVisible(medium.isRotatable());
                menu.findItem(R.id.top_viewpager_menu_remove_hidden).setVisible(showRemoveHidden);
                View hideView = p.findViewById(R.id.bottom_viewpager_best_hide);
                o9.h.d(hideView, "findViewById<LinearLayou…ttom_viewpager_best_hide)");
                // 0 and 8 are View.VISIBLE and View.GONE. The hide button shows only for an item
                // that is neither a favorite nor in the recycle bin, and GONE frees its space in
                // the bar.
                hideView.setVisibility(!medium.isInRecycleBin() && !medium.isFavorite ? 0 : 8);
                View editView = p.findViewById(R.id.bottom_viewpager_edit);
                o9.h.d(editView, "findViewById<LinearLayou…id.bottom_viewpager_edit)");
                // The edit button is gone for videos and visible for every other medium, whatever
                // its recycle-bin or favorite state.
                editView.setVisibility(!medium.isVideo() ? 0 : 8);
                return;

            case 1:
                // Same rules as arm 0, on the same activity type.
                ViewPagerShowAllActivity p2 = (ViewPagerShowAllActivity) holder;
                o9.h.e(p2, "this$0");
                o9.h.e(medium, "$currentMedium");
                Menu menu2 = ((MaterialToolbar) p2.findCachedViewById(R.id.medium_viewer_toolbar)).getMenu();
                menu2.findItem(R.id.top_viewpager_menu_add_to_favorites).setVisible(!medium.isFavorite && !medium.isInRecycleBin());
                menu2.findItem(R.id.top_viewpager_menu_remove_from_favorites).setVisible(medium.isFavorite && !medium.isInRecycleBin());
                menu2.findItem(R.id.top_viewpager_menu_rotate_right).setVisible(medium.isRotatable());
                menu2.findItem(R.id.top_viewpager_menu_remove_hidden).setVisible(showRemoveHidden);
                View hideView2 = p2.findViewById(R.id.bottom_viewpager_best_hide);
                o9.h.d(hideView2, "findViewById<LinearLayou…ttom_viewpager_best_hide)");
                hideView2.setVisibility(!medium.isInRecycleBin() && !medium.isFavorite ? 0 : 8);
                View editView2 = p2.findViewById(R.id.bottom_viewpager_edit);
                o9.h.d(editView2, "findViewById<LinearLayou…id.bottom_viewpager_edit)");
                editView2.setVisibility(!medium.isVideo() ? 0 : 8);
                return;

            default:
                // Same rules as arm 0, on the same activity type.
                ViewPagerShowAllActivity p3 = (ViewPagerShowAllActivity) holder;
                o9.h.e(p3, "this$0");
                o9.h.e(medium, "$currentMedium");
                Menu menu3 = ((MaterialToolbar) p3.findCachedViewById(R.id.medium_viewer_toolbar)).getMenu();
                menu3.findItem(R.id.top_viewpager_menu_add_to_favorites).setVisible(!medium.isFavorite && !medium.isInRecycleBin());
                menu3.findItem(R.id.top_viewpager_menu_remove_from_favorites).setVisible(medium.isFavorite && !medium.isInRecycleBin());
                menu3.findItem(R.id.top_viewpager_menu_rotate_right).setVisible(medium.isRotatable());
                menu3.findItem(R.id.top_viewpager_menu_remove_hidden).setVisible(showRemoveHidden);
                View hideView3 = p3.findViewById(R.id.bottom_viewpager_best_hide);
                o9.h.d(hideView3, "findViewById<LinearLayou…ttom_viewpager_best_hide)");
                hideView3.setVisibility(!medium.isInRecycleBin() && !medium.isFavorite ? 0 : 8);
                View editView3 = p3.findViewById(R.id.bottom_viewpager_edit);
                o9.h.d(editView3, "findViewById<LinearLayou…id.bottom_viewpager_edit)");
                editView3.setVisibility(!medium.isVideo() ? 0 : 8);
                return;
        }
    }
}
