/*
 * Reacts to a selection in a radio group whose buttons stand for all, photos and videos. Each
 * change records the checked id, sets the toolbar title and mirrors the check onto the stored
 * layout. While the filter popup is showing, it then updates whichever pager page is current. Page
 * 0 calls a refresh method on the directories fragment. Page 1 resets the gallery fragment, writes
 * a media filter and posts a delayed runnable. Page 2 resets the search grid, filter, query text
 * and hint. The popup is dismissed at the end of every call.
 */
package app.callbacks2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.config.PreferencesStore;
import app.directories.AlbumsRefreshRunnable;
import app.directories.DirectoriesFragment;
import app.directories.FolderFragment;
import app.directories.GalleryFragment;
import app.directories.MediaRefreshRunnable;
import app.filecommands.AppConfig;

import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.MainActivity2;
import photogallery.gallery.bestgallery.views.MyRecyclerView;
import photogallery.gallery.bestgallery.views.MySearchMenu4;

public final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Screen whose title view, filter popup, pager and three fragments are read and updated on
     * each change.
     */
    public final MainActivity2 activity;
    /**
     * Layout holding the radio buttons whose checked state is mirrored. Each case looks up its
     * button here by id, without a null check.
     */
    public final View view;

    public TabCheckedListener(MainActivity2 activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // The per-case order is: title, radio button, then at most one page step chosen by the
        // pager's current item, then the shared popup dismiss.
        MainActivity2 activity = this.activity;
        o9.h.e(activity, "this$0");
        // Stored before the switch, so ids that match no case are recorded too.
        activity.selectedRadioId = checkedId;
        View view = this.view;
        // Shared by the page 1 and page 2 steps of every branch. It stays null when getActivity() returns
        // null, and the media filter is then not saved.
        PreferencesStore config = null;
        // The three cases differ only in title string, directories refresh method, posted
        // runnables, filter value written and search hint.
        switch (checkedId) {
            case R.id.radio_button1_all: {
                // A missing title view is skipped, but the button lookup below has no guard, so
                // the stored view must contain that id.
                TextView titleView = (TextView) activity.getCachedView(R.id.top_toolbar_title_text);
                if (titleView != null) {
                    titleView.setText(R.string.all);
                }
                ((RadioButton) view.findViewById(R.id.radio_button1_all)).setChecked(true);

                // Every page step requires the popup to be showing and the pager to exist. With
                // the popup hidden, no step runs and control goes straight to the dismiss.
                PopupWindow popup = activity.filterPopup;
                if (popup != null && popup.isShowing()) {
                    ViewPager2 pager = activity.pager;
                    if (pager != null && pager.getCurrentItem() == 0) {
                        // Only IllegalStateException is caught. The recovery rebuilds the views
                        // and posts AlbumsRefreshRunnable to the main looper after 100 ms. A null
                        // directories fragment means nothing is refreshed, yet the break below
                        // still ends the switch.
                        try {
                            DirectoriesFragment directoriesFragment = activity.directoriesFragment;
                            if (directoriesFragment != null) {
                                directoriesFragment.refreshWithBinSetting();
                            }
                        } catch (IllegalStateException e) {
                            activity.setupViews();
                            new Handler(Looper.getMainLooper()).postDelayed(new AlbumsRefreshRunnable(1, activity), 100L);
                        }
                        // Leaving the switch here keeps the page 1 and page 2 checks from running
                        // for this event.
                        break;
                    }
                }

                // Popup and pager are read again instead of reusing the previous check's values.
                popup = activity.filterPopup;
                if (popup != null && popup.isShowing()) {
                    ViewPager2 pager = activity.pager;
                    if (pager != null && pager.getCurrentItem() == 1) {
                        GalleryFragment galleryFragment = activity.libraryFragment;
                        if (galleryFragment != null) {
                            // loaded is cleared and the grid emptied before the filter is written.
                            // DelayedRefreshRunnable is then posted 10 ms later, not run inline.
                            galleryFragment.loaded = false;
                            // In this case both cached views are null-checked. The photos and
                            // videos cases use them directly.
                            if ((SwipeRefreshLayout) galleryFragment.getCachedView(R.id.media_refresh_layout) != null) {
                                ((SwipeRefreshLayout) galleryFragment.getCachedView(R.id.media_refresh_layout)).setRefreshing(true);
                            }
                            if ((MyRecyclerView) galleryFragment.getCachedView(R.id.media_grid) != null) {
                                ((MyRecyclerView) galleryFragment.getCachedView(R.id.media_grid)).setAdapter(null);
                            }
                            FragmentActivity fragmentActivity = galleryFragment.getActivity();
                            if (fragmentActivity != null) {
                                config = AppConfig.getConfig(fragmentActivity);
                            }
                            if (config != null) {
                                // 63 is the value written for this choice; the photos and videos
                                // cases write 61 and 2.
                                config.setMediaFilter(63);
                            }
                            new Handler(Looper.getMainLooper()).postDelayed(new DelayedRefreshRunnable(5, galleryFragment), 10L);
                        }
                        break;
                    }
                }

                popup = activity.filterPopup;
                if (popup != null && popup.isShowing()) {
                    ViewPager2 pager = activity.pager;
                    if (pager != null && pager.getCurrentItem() == 2) {
                        // Page 2 has no break of its own, so it reaches the case's closing break
                        // after refreshResults.
                        FolderFragment searchFragment = activity.searchFragment;
                        // The search grid is used without a null check. Then the filter is saved,
                        // the query cleared, the hint set to the files string and results
                        // refreshed, in that order.
                        if (searchFragment != null) {
                            ((MyRecyclerView) searchFragment.getCachedView(R.id.search_grid)).setAdapter(null);
                            FragmentActivity fragmentActivity = searchFragment.getActivity();
                            if (fragmentActivity != null) {
                                config = AppConfig.getConfig(fragmentActivity);
                            }
                            if (config != null) {
                                config.setMediaFilter(63);
                            }
                            // getActivity() is read again for each step. Each step is skipped when it
                            // returns null or the menu or text view is missing.
                            Activity hostActivity = searchFragment.getActivity();
                            if (hostActivity != null) {
                                MySearchMenu4 menu = (MySearchMenu4) hostActivity.findViewById(R.id.fragment_menu3);
                                if (menu != null) {
                                    TextView searchText = (EditText) menu.findCachedView(R.id.top_toolbar_search4);
                                    if (searchText != null) {
                                        searchText.setText("");
                                    }
                                }
                            }
                            Activity hintActivity = searchFragment.getActivity();
                            if (hintActivity != null) {
                                MySearchMenu4 menu = (MySearchMenu4) hintActivity.findViewById(R.id.fragment_menu3);
                                if (menu != null) {
                                    String hint = searchFragment.getString(R.string.search_files);
                                    o9.h.d(hint, "getString(R.string.search_files)");
                                    menu.setSearchHint(hint);
                                }
                            }
                            searchFragment.refreshResults();
                        }
                    }
                }
                // Also reached when page 2 is not current or no search fragment exists.
                break;
            }
            case R.id.radio_button2_photos: {
                // Same flow as the all case, with the photos title and hint,
                // refreshWithMediaSetting, DeferredRunnable, DelayedPostRunnable and filter 61.
                TextView titleView = (TextView) activity.getCachedView(R.id.top_toolbar_title_text);
                if (titleView != null) {
                    titleView.setText(R.string.photos);
                }
                ((RadioButton) view.findViewById(R.id.radio_button2_photos)).setChecked(true);

                PopupWindow popup = activity.filterPopup;
                if (popup != null && popup.isShowing()) {
                    ViewPager2 pager = activity.pager;
                    if (pager != null && pager.getCurrentItem() == 0) {
                        try {
                            DirectoriesFragment directoriesFragment = activity.directoriesFragment;
                            if (directoriesFragment != null) {
                                directoriesFragment.refreshWithMediaSetting();
                            }
                        } catch (IllegalStateException e) {
                            activity.setupViews();
                            // As in the all case, only IllegalStateException leads here. The delay
                            // stays 100 ms.
                            new Handler(Looper.getMainLooper()).postDelayed(new DeferredRunnable(0, activity), 100L);
                        }
                        break;
                    }
                }

                // Example: with the popup showing and the pager on item 1, choosing photos sets
                // the title and clears loaded. It then writes 61, posts DelayedPostRunnable after
                // 10 ms and dismisses the popup.
                popup = activity.filterPopup;
                if (popup != null && popup.isShowing()) {
                    ViewPager2 pager = activity.pager;
                    if (pager != null && pager.getCurrentItem() == 1) {
                        GalleryFragment galleryFragment = activity.libraryFragment;
                        if (galleryFragment != null) {
                            // Unlike the all case, the refresh layout and grid are used without
                            // null checks, so both must be present among the fragment's cached
                            // views.
                            galleryFragment.loaded = false;
                            ((SwipeRefreshLayout) galleryFragment.getCachedView(R.id.media_refresh_layout)).setRefreshing(true);
                            ((MyRecyclerView) galleryFragment.getCachedView(R.id.media_grid)).setAdapter(null);
                            FragmentActivity fragmentActivity = galleryFragment.getActivity();
                            if (fragmentActivity != null) {
                                config = AppConfig.getConfig(fragmentActivity);
                            }
                            if (config != null) {
                                config.setMediaFilter(61);
                            }
                            // Posted only after the filter write, with the same 10 ms delay as the
                            // other cases.
                            new Handler(Looper.getMainLooper()).postDelayed(new DelayedPostRunnable(2, galleryFragment), 10L);
                        }
                        break;
                    }
                }

                popup = activity.filterPopup;
                if (popup != null && popup.isShowing()) {
                    ViewPager2 pager = activity.pager;
                    if (pager != null && pager.getCurrentItem() == 2) {
                        FolderFragment searchFragment = activity.searchFragment;
                        if (searchFragment != null) {
                            ((MyRecyclerView) searchFragment.getCachedView(R.id.search_grid)).setAdapter(null);
                            FragmentActivity fragmentActivity = searchFragment.getActivity();
                            if (fragmentActivity != null) {
                                config = AppConfig.getConfig(fragmentActivity);
                            }
                            if (config != null) {
                                config.setMediaFilter(61);
                            }
                            Activity hostActivity = searchFragment.getActivity();
                            if (hostActivity != null) {
                                MySearchMenu4 menu = (MySearchMenu4) hostActivity.findViewById(R.id.fragment_menu3);
                                if (menu != null) {
                                    TextView searchText = (EditText) menu.findCachedView(R.id.top_toolbar_search4);
                                    if (searchText != null) {
                                        searchText.setText("");
                                    }
                                }
                            }
                            Activity hintActivity = searchFragment.getActivity();
                            if (hintActivity != null) {
                                MySearchMenu4 menu = (MySearchMenu4) hintActivity.findViewById(R.id.fragment_menu3);
                                if (menu != null) {
                                    // Only the hint string differs from the other two cases' page
                                    // 2 steps.
                                    String hint = searchFragment.getString(R.string.search_photos);
                                    o9.h.d(hint, "getString(R.string.search_photos)");
                                    menu.setSearchHint(hint);
                                }
                            }
                            searchFragment.refreshResults();
                        }
                    }
                }
                break;
            }
            case R.id.radio_button3_videos: {
                // Same flow again, with the videos title and hint, refreshWithSortSetting,
                // RefreshOrResultRunnable, MediaRefreshRunnable and filter 2.
                TextView titleView = (TextView) activity.getCachedView(R.id.top_toolbar_title_text);
                if (titleView != null) {
                    titleView.setText(R.string.videos);
                }
                ((RadioButton) view.findViewById(R.id.radio_button3_videos)).setChecked(true);

                PopupWindow popup = activity.filterPopup;
                if (popup != null && popup.isShowing()) {
                    ViewPager2 pager = activity.pager;
                    if (pager != null && pager.getCurrentItem() == 0) {
                        try {
                            DirectoriesFragment directoriesFragment = activity.directoriesFragment;
                            if (directoriesFragment != null) {
                                directoriesFragment.refreshWithSortSetting();
                            }
                        } catch (IllegalStateException e) {
                            activity.setupViews();
                            new Handler(Looper.getMainLooper()).postDelayed(new RefreshOrResultRunnable(1, activity), 100L);
                        }
                        break;
                    }
                }

                popup = activity.filterPopup;
                if (popup != null && popup.isShowing()) {
                    ViewPager2 pager = activity.pager;
                    if (pager != null && pager.getCurrentItem() == 1) {
                        GalleryFragment galleryFragment = activity.libraryFragment;
                        if (galleryFragment != null) {
                            // As in the photos case, these cached views must be present or the
                            // calls throw.
                            galleryFragment.loaded = false;
                            ((SwipeRefreshLayout) galleryFragment.getCachedView(R.id.media_refresh_layout)).setRefreshing(true);
                            ((MyRecyclerView) galleryFragment.getCachedView(R.id.media_grid)).setAdapter(null);
                            FragmentActivity fragmentActivity = galleryFragment.getActivity();
                            if (fragmentActivity != null) {
                                config = AppConfig.getConfig(fragmentActivity);
                            }
                            if (config != null) {
                                config.setMediaFilter(2);
                            }
                            new Handler(Looper.getMainLooper()).postDelayed(new MediaRefreshRunnable(2, galleryFragment), 10L);
                        }
                        break;
                    }
                }

                popup = activity.filterPopup;
                if (popup != null && popup.isShowing()) {
                    ViewPager2 pager = activity.pager;
                    if (pager != null && pager.getCurrentItem() == 2) {
                        FolderFragment searchFragment = activity.searchFragment;
                        if (searchFragment != null) {
                            ((MyRecyclerView) searchFragment.getCachedView(R.id.search_grid)).setAdapter(null);
                            FragmentActivity fragmentActivity = searchFragment.getActivity();
                            if (fragmentActivity != null) {
                                config = AppConfig.getConfig(fragmentActivity);
                            }
                            if (config != null) {
                                config.setMediaFilter(2);
                            }
                            Activity hostActivity = searchFragment.getActivity();
                            if (hostActivity != null) {
                                MySearchMenu4 menu = (MySearchMenu4) hostActivity.findViewById(R.id.fragment_menu3);
                                if (menu != null) {
                                    TextView searchText = (EditText) menu.findCachedView(R.id.top_toolbar_search4);
                                    if (searchText != null) {
                                        searchText.setText("");
                                    }
                                }
                            }
                            Activity hintActivity = searchFragment.getActivity();
                            if (hintActivity != null) {
                                MySearchMenu4 menu = (MySearchMenu4) hintActivity.findViewById(R.id.fragment_menu3);
                                if (menu != null) {
                                    String hint = searchFragment.getString(R.string.search_videos);
                                    o9.h.d(hint, "getString(R.string.search_videos)");
                                    menu.setSearchHint(hint);
                                }
                            }
                            searchFragment.refreshResults();
                        }
                    }
                }
                // Falls through to the shared dismiss below, like the other cases.
                break;
            }
            // Any other id changes nothing except selectedRadioId, and the popup is still
            // dismissed.
            default:
                break;
        }

        // Runs for every id, including unknown ones and calls where no page step ran, so the popup
        // closes after any selection change.
        PopupWindow filterPopup = activity.filterPopup;
        if (filterPopup != null) {
            filterPopup.dismiss();
        }
    }
}
