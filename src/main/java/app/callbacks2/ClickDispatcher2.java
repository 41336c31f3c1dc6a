/*
 * Routes one click to one of eight handlers, chosen by an action index fixed at construction. Each
 * handler acts on a target object whose required type depends on that index. The handlers cover an
 * edit screen request, search setup and select-all on the main screen, dismissing a bottom sheet,
 * sharing or scanning the pager screen's current item, toggling bars from a video fragment, and a
 * search menu's navigation button. Every branch returns after its own work, so only one handler
 * runs per click. A mismatched action and target is not caught at construction; it fails with a
 * ClassCastException when the click arrives.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.EditActivity2;
import photogallery.gallery.bestgallery.activities.MainActivity2;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;
import photogallery.gallery.bestgallery.views.MySearchMenu4;

import adapters.MediaAdapter;
import fragments.ViewPagerFragment;
import app.directories.VideoFragment2;
import app.filecommands.ActivityUtils;
import app.filecommands.GalleryScanAction;
import app.models.FileItem;

public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Picked at construction; 0 to 6 select a named case, and every other value, negative ones
     * included, reaches the search menu branch.
     */
    public final int action;
    /**
     * Required type for each action: 0 is EditActivity2, 1 and 2 are MainActivity2, 3 is
     * BottomSheetDialog, 4 and 5 are ViewPagerShowAllActivity, 6 is VideoFragment2, and anything
     * else is MySearchMenu4.
     */
    public final Object target;

    public ClickDispatcher2(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        // the action index selects which screen's click handler runs
        switch (action) {
            case 0: {
                EditActivity2 activity = (EditActivity2) target;
                activity.startRequest(74105);
                return;
            }
            case 1: {
                MainActivity2 activity = (MainActivity2) target;
                activity.launchSetupSearch();
                return;
            }
            case 2: {
                MainActivity2 activity = (MainActivity2) target;
                ((MySearchMenu4) activity.getCachedView(R.id.fragment_menu3)).clearSearch();
                // The search is cleared first. An attached adapter is then flagged allSelected,
                // asked to update its selection and told that every row changed. With no adapter,
                // only the clear happens.
                MediaAdapter adapter = activity.getMediaAdapter();
                if (adapter != null) {
                    adapter.allSelected = true;
                    adapter.updateSelection();
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 3: {
                BottomSheetDialog dialog = (BottomSheetDialog) target;
                dialog.dismiss();
                return;
            }
            case 4: {
                ViewPagerShowAllActivity activity = (ViewPagerShowAllActivity) target;
                ActivityUtils.sharePath(activity, activity.getCurrentPath());
                return;
            }
            case 5: {
                ViewPagerShowAllActivity activity = (ViewPagerShowAllActivity) target;
                String path = activity.getCurrentPath();
                // The scan runs through the access check, and loadMediaAsync(false) is called
                // unconditionally once checkAccessAndRun returns.
                ActivityUtils.checkAccessAndRun(activity, new GalleryScanAction(path, activity));
                activity.loadMediaAsync(false);
                // Keeps each item whose path is not in extraPaths. With items at paths a, b and c
                // and extraPaths holding b, remaining is [a, c]. Every element of mediaItems must
                // be a FileItem, or the cast throws.
                ArrayList<Object> remaining = new ArrayList<>();
                for (Object item : activity.mediaItems) {
                    FileItem mediaItem = (FileItem) item;
                    if (!activity.extraPaths.contains(mediaItem.path)) {
                        remaining.add(item);
                    }
                }
                // The UI update is posted only for a non-empty result. Exactly one survivor also
                // selects page 0 directly.
                if (!remaining.isEmpty()) {
                    activity.runOnUiThread(new ActivityUpdateRunnable(activity, remaining, 1));
                }
                if (remaining.size() == 1) {
                    activity.onPageSelected(0);
                }
                return;
            }
            case 6: {
                // The target must be a VideoFragment2 even though only ViewPagerFragment members
                // are used. With no listener attached, the click does nothing.
                ViewPagerFragment fragment = (VideoFragment2) target;
                ViewPagerFragment.FragmentListener callback = fragment.listener;
                if (callback != null) {
                    callback.toggleBars();
                }
                return;
            }
            default: {
                // Any action outside 0 to 6 lands here, so target must then be a MySearchMenu4.
                MySearchMenu4 menu = (MySearchMenu4) target;
                // An active search is cleared and nothing else happens.
                if (menu.searchActive) {
                    menu.clearSearch();
                } else {
                    if (menu.navigationEnabled) {
                        // When navigation is enabled and a handler is set, the handler is invoked
                        // and the method returns before the search field is touched.
                        n9.a_2<c9.h> onNavigationClick = menu.onNavigationClick;
                        if (onNavigationClick != null) {
                            onNavigationClick.a();
                            return;
                        }
                    }
                    ((EditText) menu.findCachedView(R.id.top_toolbar_search4)).requestFocus();
                    // The field is focused in every case. The keyboard is requested only when the
                    // menu's context is itself an Activity, so any other context skips it.
                    Context context = menu.getContext();
                    Activity activity;
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                    } else {
                        activity = null;
                    }
                    if (activity != null) {
                        EditText searchText = (EditText) menu.findCachedView(R.id.top_toolbar_search4);
                        ActivityUtils.showKeyboard(activity, searchText);
                    }
                }
                return;
            }
        }
    }
}
