/*
 * Runs one of five deferred actions, chosen by an integer type, against an untyped target that
 * each case downcasts. The actions are: refreshing the main screen's directories fragment,
 * advancing a running slideshow, finishing a media adapter's load, reporting success to a
 * two-argument callback, or clearing a search menu. Type and target must be paired, because a
 * mismatch throws ClassCastException.
 */
package app.callbacks2;

import photogallery.gallery.bestgallery.activities.MainActivity2;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;
import photogallery.gallery.bestgallery.views.MySearchMenu4;

import adapters.MediaAdapter;
import app.models.OperationStatus;
import app.directories.DirectoriesFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeferredRunnable implements Runnable {
    public final int type;
    public final Object target;


    public DeferredRunnable(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                MainActivity2 activity = (MainActivity2) this.target;
                DirectoriesFragment directoriesFragment = activity.directoriesFragment;
                // The fragment may not exist yet, so null skips the refresh without failing.
                if (directoriesFragment != null) {
                    directoriesFragment.refreshWithMediaSetting();
                }



                break;
            case 1:
                ViewPagerShowAllActivity viewPagerActivity = (ViewPagerShowAllActivity) this.target;
                // A stopped slideshow or a destroyed activity ends this step, so a tick queued
                // before the stop does nothing.
                if (!viewPagerActivity.slideshowRunning || viewPagerActivity.isDestroyed()) {
                    return;
                }
                viewPagerActivity.navigateToAdjacentSlideshowItem();
                return;
            case 2:
                MediaAdapter mediaFragment = (MediaAdapter) this.target;
                if (mediaFragment.listener != null) {
                    mediaFragment.listener.onDone();
                }
                mediaFragment.bindEmptyListAlertTexts();
                return;
            case 3:
                // Casting a null target succeeds, so a null callback just returns; otherwise it
                // receives true and OperationStatus.NONE.
                Function2<? super Boolean, ? super OperationStatus, Unit> function2 = (Function2) this.target;
                if (function2 != null) {
                    function2.invoke(true, OperationStatus.NONE);
                    return;
                }
                return;
            // Every other type, negative ones included, clears the search menu.
            default:
                ((MySearchMenu4) this.target).clearSearch();
                return;
        }
    }
}
