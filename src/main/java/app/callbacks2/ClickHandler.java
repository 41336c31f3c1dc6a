/*
 * Dispatches one View click to one of seven branches, chosen by the integer fixed at construction,
 * and casts the stored object to the type that branch expects. Each branch calls o9.h.e on the
 * cast host before using it. It then either forwards the click to a host method or, for the
 * search-reset and dialog cases, changes host state directly. The handler keeps no state beyond
 * its two final fields, so one instance can serve repeated clicks.
 */
package app.callbacks2;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import app.dialogs.SelectionDialog;
import fragments.ViewPagerFragment;
import app.directories.VideoFragment2;
import app.filecommands.AppConfig;
import adapters.MediaAdapter;
import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.EditActivity2;
import photogallery.gallery.bestgallery.activities.MainActivity2;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;
import photogallery.gallery.bestgallery.views.MySearchMenu4;

/**
 * Click listeners used across several activities and dialogs.
 *
 * The [type] integer selects the behavior; the [target] Object holds the host instance.
 *
 * type mapping:
 *   0     → EditActivity2                 handleAction(631)
 *   1     → MainActivity2                 open SearchActivity
 *   2     → MediaRecentActivity           close search menu
 *   3     → ViewPagerOnePictureActivity   run CurrentMediumAction
 *   4     → ViewPagerRecentActivity       show more actions popup
 *   5     → SelectionDialog               default option clicked
 *   other → VideoFragment2                notify the search listener
 */
public final class ClickHandler implements View.OnClickListener {

	/**
	 * Branch selector. Values 0 to 5 have their own cases, and any other value, negative included,
	 * falls to the VideoFragment2 branch.
	 */
	private final int type;
	/**
	 * Untyped host. It must be an instance of the class the chosen branch casts to, or onClick
	 * throws ClassCastException on the first click rather than at construction.
	 */
	private final Object target;

	public ClickHandler(final int type, final Object target) {
		this.type = type;
		this.target = target;
	}

	@Override
	public void onClick(final View view) {
		switch (type) {
			case 0:
				EditActivity2 editActivity2 = (EditActivity2) target;
				o9.h.e(editActivity2, "this$0");
				editActivity2.handleAction(631);
				return;

			case 1:
				MainActivity2 mainActivity = (MainActivity2) target;
				o9.h.e(mainActivity, "this$0");
				mainActivity.launchSetupSearch();
				return;

			case 2:
				// This branch also casts to MainActivity2, so types 1 and 2 share a host class and
				// differ only in what they do with it.
				MainActivity2 mediaRecentActivity = (MainActivity2) target;
				o9.h.e(mediaRecentActivity, "this$0");
				((MySearchMenu4) mediaRecentActivity.findCachedViewById(R.id.fragment_menu3)).clearSearch();
				// The search menu is cleared first. The adapter may not exist yet, so its search
				// flag and filter are reset only when it is present, and notifyDataSetChanged then
				// redraws the list.
				MediaAdapter adapter = mediaRecentActivity.getMediaAdapter();
				if (adapter != null) {
					adapter.isSearchOpen = false;
					adapter.clearSearch();
					adapter.notifyDataSetChanged();
				}
				return;

			case 3:
				ViewPagerShowAllActivity viewPagerOnePictureActivity = (ViewPagerShowAllActivity) target;
				o9.h.e(viewPagerOnePictureActivity, "this$0");
				// DeleteConfirmAction deletes directly in two of its branches without looking up a
				// current item, so this check keeps those paths from running when the pager has no
				// item.
				if (viewPagerOnePictureActivity.getCurrentItem2() != null) {
					new DeleteConfirmAction(viewPagerOnePictureActivity).a();
				}
				return;

			case 4:
				ViewPagerShowAllActivity viewPagerRecentActivity = (ViewPagerShowAllActivity) target;
				o9.h.e(viewPagerRecentActivity, "this$0");
				// The popup is anchored to the bottom_viewpager_more layout.
				LinearLayout linearLayout = (LinearLayout) viewPagerRecentActivity.findCachedViewById(R.id.bottom_viewpager_more);
				o9.h.d(linearLayout, "bottom_viewpager_more");
				viewPagerRecentActivity.showPopupMenu(linearLayout);
				return;

			case 5:
				SelectionDialog selectionDialog = (SelectionDialog) target;
				o9.h.e(selectionDialog, "this$0");
				// The dialog is dismissed before the callback fires. The value handed back is
				// always the pictures path from AppConfig, never anything read from the clicked
				// view.
				androidx.appcompat.app.AlertDialog alertDialog = selectionDialog.dialog;
				if (alertDialog != null) {
					alertDialog.dismiss();
				}
				String selection = AppConfig.getPicturesPath(selectionDialog.activity);
				selectionDialog.callback.c(selection);
				return;

			default:
				VideoFragment2 videoFragment2 = (VideoFragment2) target;
				o9.h.e(videoFragment2, "this$0");
				// The listener call is goToPreviousItem. With no listener attached, the click does
				// nothing.
				ViewPagerFragment.FragmentListener searchListener = videoFragment2.listener;
				if (searchListener != null) {
					searchListener.goToPreviousItem();
					return;
				}
				return;
		}
	}
}
