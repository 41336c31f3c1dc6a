/*
 * Runs one of four updates chosen by kind, casting target to the matching type: kind 0 resets a
 * TableTracker, kind 1 opens the directories column picker, kind 2 fills the viewer toolbar with
 * the current item's date and time, and any other kind repositions a fast scroller's handle and
 * popup. The target must match the kind, as each branch casts without checking.
 */
package app.database;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import app.helpers.Formatters;
import java.util.Arrays;

import app.filecommands.FileOperations;
import app.models.FileItem;
import app.models.FolderEntry;
import app.paths.PathUtils;

import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.MainActivity2;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;
import photogallery.gallery.bestgallery.library.recyclerviewfastscroller.RecyclerViewFastScroller;

import app.directories.DirectoriesFragment;

public final class UiUpdateRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public UiUpdateRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                TableTracker tracker = (TableTracker) this.target;
                // Locks tracker before tableStates; other code that takes both should keep that
                // order to avoid deadlock.
                synchronized (tracker) {
                    tracker.refreshPending = false;
                    TableTracker.TableStates tableStates = tracker.tableStates;
                    synchronized (tableStates) {
                        // Every table flag is cleared and dirty is set inside the tableStates
                        // lock, so readers holding that lock see both changes together.
                        Arrays.fill(tableStates.flags, false);
                        tableStates.dirty = true;
                    }
                    return;
                }
            }
                
            case 1: {
                MainActivity2 mainActivity = (MainActivity2) this.target;
                DirectoriesFragment directoriesFragment = mainActivity.directoriesFragment;
                // A null directoriesFragment makes this branch do nothing.
                if (directoriesFragment != null) {
                    directoriesFragment.showColumnPicker();
                }
                return;
            }
                
            case 2: {
                ViewPagerShowAllActivity viewPagerActivity = (ViewPagerShowAllActivity) this.target;
                FileItem medium = viewPagerActivity.getCurrentItem2();
                // With no current item the toolbar keeps its text. Title and subtitle each build a
                // FolderEntry from the path and format the same last-modified value, once as a
                // date and once as a time.
                if (medium != null) {
                    TextView textView = (TextView) viewPagerActivity.getCachedView(R.id.medium_viewer_toolbar_title);
                    String absolutePath = medium.path;
                    textView.setText(Formatters.formatDate(new FolderEntry(absolutePath, PathUtils.getFilename(absolutePath), FileOperations.isDirectory(viewPagerActivity, medium.path), 0, 0L, 0L, 120).getLastModified(viewPagerActivity), viewPagerActivity));
                    TextView textView2 = (TextView) viewPagerActivity.getCachedView(R.id.medium_viewer_toolbar_subtitle);
                    String path2 = medium.path;
                    textView2.setText(Formatters.formatTime(new FolderEntry(path2, PathUtils.getFilename(path2), FileOperations.isDirectory(viewPagerActivity, medium.path), 0, 0L, 0L, 120).getLastModified(viewPagerActivity), viewPagerActivity));
                }
                return;
            }
                
            default: {
                RecyclerViewFastScroller scroller = (RecyclerViewFastScroller) this.target;
                int ordinal = scroller.scrollDirection.ordinal();
                // Ordinal 0 pins the handle at y 0 and puts the popup its own height above the
                // track: track y 300 and popup height 40 give 260. Ordinal 1 pins the handle at x
                // 0 and puts the popup one popup width left of the track, or right when reversed:
                // track x 500 and width 80 give 420 or 580. Other ordinals move nothing.
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        scroller.handleImageView.setX(0.0f);
                        View popupView2 = scroller.getPopupTextView();
                        float f2;
                        if (scroller.isReversed()) {
                            f2 = scroller.trackView.getX() + scroller.getPopupTextView().getWidth();
                        } else {
                            f2 = scroller.trackView.getX() - scroller.getPopupTextView().getWidth();
                        }
                        popupView2.setX(f2);
                    }
                } else {
                    scroller.handleImageView.setY(0.0f);
                    View popupView = scroller.getPopupTextView();
                    popupView.setY(scroller.trackView.getY() - scroller.getPopupTextView().getHeight());
                }
                RecyclerView recyclerView = scroller.recyclerView;
                // Calling the scroll listener with zero deltas reruns its onScrolled logic for the
                // current position without any real scroll.
                scroller.scrollListener.onScrolled(recyclerView, 0, 0);
                return;
            }
        }
    }
}
