/*
 * One click listener class serves several screens. It picks its handler by the action code given
 * at construction and casts the stored target to the type that handler expects. Codes 0 to 3
 * finish an activity or, for MainActivity2, open the menu sheet that matches the visible pager
 * page. Code 4 runs a MediaAdapter action behind an access check, and any other code opens a zoom
 * picker for a ZoomSettingsDialog. A mismatched code and target fail with a ClassCastException at
 * click time, not when the listener is built.
 */
package app.callbacks2;

import android.app.Dialog;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import app.dialogs.ZoomPickerDialog;
import app.dialogs.ZoomSelectListener;
import app.dialogs.ZoomSettingsDialog;
import app.filecommands.ActivityUtils;
import adapters.MediaAdapter;
import app.media.MediaFragmentCallback;
import app.models.ZoomOption;
import kotlin.jvm.internal.Intrinsics;
import photogallery.gallery.bestgallery.activities.EditActivity2;
import photogallery.gallery.bestgallery.activities.MainActivity2;
import photogallery.gallery.bestgallery.activities.PrivacyPolicyActivity;
import photogallery.gallery.bestgallery.activities.VideoPlayerActivity;
import kotlin.collections.CollectionsKt;

public final class ClickActionListener implements View.OnClickListener {
    // Selects which of the click handlers below this instance runs
    public final int action;
    public final Object target;

    public ClickActionListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int onFirstPage;
        boolean onSecondPage = true;
        int action = this.action;
        Object obj = this.target;
        switch (action) {
            case 0:
                EditActivity2 editActivity2 = (EditActivity2) obj;
                Intrinsics.checkNotNullParameter(editActivity2, "this$0");
                // Closes the editor with result code 34 through the activity's own helper, not
                // with a plain finish.
                editActivity2.setResultAndFinish(34);
                return;
            case 1:
                MainActivity2 mainActivity2 = (MainActivity2) obj;
                Intrinsics.checkNotNullParameter(mainActivity2, "this$0");
                ViewPager2 viewPager2 = mainActivity2.pager;
                // A null pager counts as not being on page 0, so no main menu sheet opens.
                if (viewPager2 != null && viewPager2.getCurrentItem() == 0) {
                    onFirstPage = 1;
                } else {
                    onFirstPage = 0;
                }
                if (onFirstPage != 0) {
                    Dialog dialog = mainActivity2.mainMenuSheet;
                    // Each sheet is optional; a null dialog is skipped without error.
                    if (dialog != null) {
                        dialog.show();
                    }
                }
                // This page check is independent of the one above. Page 0 shows the main menu
                // sheet and page 1 the media menu sheet; any other page, or a null pager, shows
                // neither.
                ViewPager2 viewPager22 = mainActivity2.pager;
                if (viewPager22 == null || viewPager22.getCurrentItem() != 1) {
                    onSecondPage = false;
                }
                if (onSecondPage) {
                    Dialog dialog2 = mainActivity2.mediaMenuSheet;
                    if (dialog2 != null) {
                        dialog2.show();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                PrivacyPolicyActivity privacyPolicyActivity = (PrivacyPolicyActivity) obj;
                Intrinsics.checkNotNullParameter(privacyPolicyActivity, "this$0");
                privacyPolicyActivity.finish();
                return;
            case 3:
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) obj;
                Intrinsics.checkNotNullParameter(videoPlayerActivity, "this$0");
                videoPlayerActivity.finish();
                return;
            case 4:
                MediaAdapter mediaFragment = (MediaAdapter) obj;
                Intrinsics.checkNotNullParameter(mediaFragment, "this$0");
                // The callback wraps the adapter. ActivityUtils.checkAccessAndRun receives it
                // together with the adapter's activity, so the work is gated by that access check.
                MediaFragmentCallback mediaFragmentCallback = new MediaFragmentCallback(mediaFragment);
                ActivityUtils.checkAccessAndRun(mediaFragment.activity, mediaFragmentCallback);
                return;
            default:
                ZoomSettingsDialog zoomSettingsDialog = (ZoomSettingsDialog) obj;
                Intrinsics.checkNotNullParameter(zoomSettingsDialog, "this$0");
                // These are eight fixed choices: 0, then 1 to 64 doubling at each step, each
                // paired with its label, for example 4 with "4x".
                ArrayList arrayList = CollectionsKt.arrayListOf(new ZoomOption[]{new ZoomOption(0, "0x"), new ZoomOption(1, "1x"), new ZoomOption(2, "2x"), new ZoomOption(4, "4x"), new ZoomOption(8, "8x"), new ZoomOption(16, "16x"), new ZoomOption(32, "32x"), new ZoomOption(64, "64x")});
                int currentZoom = zoomSettingsDialog.currentZoom;
                ZoomSelectListener zoomSelectListener = new ZoomSelectListener(zoomSettingsDialog);
                ActivityHost activityHost = zoomSettingsDialog.activity;
                // Only the constructor is called and the dialog object is not kept. It receives
                // the host activity, the options, the settings dialog's current zoom and a
                // ZoomSelectListener bound to that settings dialog.
                new ZoomPickerDialog(activityHost, arrayList, currentZoom, zoomSelectListener);
                return;
        }
    }
}
