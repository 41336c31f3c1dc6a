/*
 * One click listener class reused by several screens. The kind value picks a branch at click time,
 * and target must be the type that branch casts to, or the click throws ClassCastException. The
 * branches call an editor action, open the main navigation drawer, finish a media screen, call
 * updatePlayback(true) on a panorama screen, enter a PIN digit, open a rename dialog for the
 * viewer's current path, toggle a check box, or dismiss a bottom sheet. Any kind outside 0 to 7
 * reaches the default, which treats target as a PinTab.
 */
package app.callbacks2;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import app.dialogs.RenameDialog;

import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.EditActivity2;
import photogallery.gallery.bestgallery.activities.MainActivity2;
import photogallery.gallery.bestgallery.activities.MediaActivity3;
import photogallery.gallery.bestgallery.activities.PanoramaVideoActivity;
import photogallery.gallery.bestgallery.activities.PinActivity;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;
import photogallery.gallery.bestgallery.views.PinTab;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Branch selector fixed at construction. The values 0 to 7 have their own branches, and every
     * other value, negative ones included, reaches the PinTab default.
     */
    public final int kind;
    /**
     * Typed as KeyEvent.Callback, which activities, views and dialogs implement, so one field can
     * hold each of the targets cast below.
     */
    public final KeyEvent.Callback target;

    /**
     * The argument order is the callback and then the index, the reverse of the field order.
     */
    public ClickDispatcher(android.view.KeyEvent.Callback callback, int index) {
        this.kind = index;
        this.target = callback;
    }

    @Override
    public final void onClick(View v) {
        int k = this.kind;
        android.view.KeyEvent.Callback b = this.target;
        switch (k) {
            case 0:
                EditActivity2 editActivity = (EditActivity2) b;
                int i = EditActivity2.INITIAL_VALUE;
                o9.h.e(editActivity, "this$0");
                editActivity.handleAction(169);
                return;
            case 1:
                MainActivity2 mainActivity = (MainActivity2) b;
                int i1 = MainActivity2.INITIAL_ZERO;
                o9.h.e(mainActivity, "this$0");
                DrawerLayout drawer_layout = (DrawerLayout) mainActivity.getCachedView(R.id.drawer_layout);
                String IGNORED_DRAWER_VIEW_GRAVITY = "LEFT";

                // 8388611 = Gravity.START
                // If there is no start drawer, the click throws before the navigation listener is
                // attached.
                drawer_layout.openDrawer(8388611);
                ((NavigationView) mainActivity.getCachedView(R.id.nav_view)).setNavigationItemSelectedListener(new NavItemSelectedListener(mainActivity, 0));
                return;
            case 2:
                MediaActivity3 mediaActivity = (MediaActivity3) b;
                int i2 = MediaActivity3.INITIAL_VALUE;
                o9.h.e(mediaActivity, "this$0");
                mediaActivity.finish();
                return;
            case 3:
                PanoramaVideoActivity panoramaActivity = (PanoramaVideoActivity) b;
                int i3 = PanoramaVideoActivity.INITIAL_VALUE;
                o9.h.e(panoramaActivity, "this$0");
                panoramaActivity.updatePlayback(true);
                return;
            case 4:
                PinActivity pinActivity = (PinActivity) b;
                int i4 = PinActivity.INITIAL_VALUE;
                o9.h.e(pinActivity, "this$0");
                // This branch always sends the string "9", so an instance built with kind 4 serves
                // a single key.
                pinActivity.onDigitPressed("9");
                return;
            case 5:
                ViewPagerShowAllActivity showAllActivity = (ViewPagerShowAllActivity) b;
                int i5 = ViewPagerShowAllActivity.NO_FIELD_VALUE;
                o9.h.e(showAllActivity, "this$0");
                // The path is read once and passed both to RenameDialog and to
                // ShowAllQueryCallback, so the callback keeps the path as it was when the dialog
                // opened.
                String query = showAllActivity.getCurrentPath();
                new RenameDialog(showAllActivity, query, new ShowAllQueryCallback(showAllActivity, query));
                return;
            case 6:
                int i6 = R.id.dialog_file_style_show_thumbnail_video_duration;
                ((CheckBox) ((View) b).findViewById(i6)).toggle();
                return;
            case 7:
                com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) b;
                o9.h.e(bottomSheetDialog, "$bottomSheetDialog");
                bottomSheetDialog.dismiss();
                return;
            default:
                // Reached for every kind not matched above, so a wrong kind with a non-PinTab
                // target fails on this cast.
                PinTab pinTab = (PinTab) b;
                int i7 = PinTab.INITIAL_VALUE;
                o9.h.e(pinTab, "this$0");
                pinTab.onDigitPressed("9");
                return;
        }
    }
}
