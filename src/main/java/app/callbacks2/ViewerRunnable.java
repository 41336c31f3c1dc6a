/*
 * Runs one of six deferred UI actions, chosen by the integer fixed at construction, and casts the
 * stored object to the type that action needs. Two arms switch viewer chrome: fullscreen video and
 * a bar toggle. Two fill the toolbar title and subtitle with the current item's modification date
 * and time. One inflates and wires the bottom action bar of a MediaAdapter, and any other number
 * treats the target as an n9.a_2 and calls its a().
 */
package app.callbacks2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helpers.Formatters;
import app.paths.PathUtils;

import app.filecommands.FileOperations;
import adapters.MediaAdapter;
import app.models.FileItem;
import app.models.FolderEntry;
import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.VideoPlayerActivity;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

/**
 * Runnables used by viewer activities ([VideoPlayerActivity],
 * [ViewPagerActivity], [ViewPagerRecentActivity], [ViewPagerShowAllActivity]) and [MediaFragment].
 *
 * type mapping:
 *   0     → VideoPlayerActivity       setFullscreen(true)
 *   1     → ViewPagerActivity         toggleUi()
 *   2     → ViewPagerRecentActivity   toolbar title and subtitle of the current medium
 *   3     → ViewPagerShowAllActivity  toolbar title and subtitle of the current medium
 *   4     → MediaFragment             bottom action bar setup
 *   other → invokes the target function, if any
 */
public final class ViewerRunnable implements Runnable {

    /**
     * Values 0 to 4 have dedicated arms. Anything else, negative included, takes the default arm.
     */
    private final int type;
    /**
     * Cast per arm, so a mismatched type throws ClassCastException when run. Only the default arm
     * checks it for null.
     */
    private final Object target;

    public ViewerRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                VideoPlayerActivity activity = (VideoPlayerActivity) target;
                o9.h.e(activity, "this$0");
                activity.setFullscreen(true);
                return;

            case 1:
                ViewPagerShowAllActivity p = (ViewPagerShowAllActivity) target;
                o9.h.e(p, "this$0");
                p.toggleBars();
                return;

            case 2:
                ViewPagerShowAllActivity p2 = (ViewPagerShowAllActivity) target;
                o9.h.e(p2, "this$0");
                // With no current item, the title and subtitle stay unchanged. Otherwise a
                // throwaway FolderEntry is built from the item's path, file name and directory
                // check, with 120 as its last argument. Its last-modified time is formatted as a
                // date for the title and as a time for the subtitle. The entry is built twice, so
                // isDirectory and getLastModified each run twice per update.
                FileItem currentFileItem = p2.getCurrentItem2();
                if (currentFileItem != null) {
                    ((TextView) p2.findCachedViewById(R.id.medium_viewer_toolbar_title)).setText(
                            Formatters.formatDate(new FolderEntry(currentFileItem.path, PathUtils.getFilename(currentFileItem.path), FileOperations.isDirectory(p2, currentFileItem.path), 0, 0L, 0L, 120).getLastModified(p2), p2));
                    ((TextView) p2.findCachedViewById(R.id.medium_viewer_toolbar_subtitle)).setText(
                            Formatters.formatTime(new FolderEntry(currentFileItem.path, PathUtils.getFilename(currentFileItem.path), FileOperations.isDirectory(p2, currentFileItem.path), 0, 0L, 0L, 120).getLastModified(p2), p2));
                }
                return;

            case 3:
                ViewPagerShowAllActivity p3 = (ViewPagerShowAllActivity) target;
                o9.h.e(p3, "this$0");
                // Same as arm 2, on the same activity type.
                FileItem showAllItem = p3.getCurrentItem2();
                if (showAllItem != null) {
                    ((TextView) p3.findCachedViewById(R.id.medium_viewer_toolbar_title)).setText(
                            Formatters.formatDate(new FolderEntry(showAllItem.path, PathUtils.getFilename(showAllItem.path), FileOperations.isDirectory(p3, showAllItem.path), 0, 0L, 0L, 120).getLastModified(p3), p3));
                    ((TextView) p3.findCachedViewById(R.id.medium_viewer_toolbar_subtitle)).setText(
                            Formatters.formatTime(new FolderEntry(showAllItem.path, PathUtils.getFilename(showAllItem.path), FileOperations.isDirectory(p3, showAllItem.path), 0, 0L, 0L, 120).getLastModified(p3), p3));
                }
                return;

            case 4:
                MediaAdapter f = (MediaAdapter) target;
                o9.h.e(f, "this$0");
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and gravity 80 is Gravity.BOTTOM,
                // so the bar spans the container's width at its bottom edge.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
                layoutParams.gravity = 80;
                // Inflated with a null parent, so the params above are what the container applies
                // on addView. bottomActionsView is replaced even when the container is null and
                // the view is never attached. Each run adds another bar to a non-null container.
                f.bottomActionsView = f.layoutInflater.inflate(R.layout.bottom_media_actions, null);
                ViewGroup viewGroup = f.bottomContainer;
                if (viewGroup != null) {
                    viewGroup.addView(f.bottomActionsView, layoutParams);
                }
                // The buttons are found through the host activity's view tree rather than the
                // inflated view. Each gets a listener built around f: type 4 for share, delete and
                // set-as, and type 3 for more.
                androidx.appcompat.app.AppCompatActivity host = f.activity;
                ((LinearLayout) host.findViewById(R.id.bottom_media_cab_share)).setOnClickListener(new ShareClickListener(4, f));
                ((LinearLayout) host.findViewById(R.id.bottom_media_cab_delete)).setOnClickListener(new DeleteClickListener(4, f));
                ((LinearLayout) host.findViewById(R.id.bottom_media_cab_set_as)).setOnClickListener(new SetAsClickListener(4, f));
                ((LinearLayout) host.findViewById(R.id.bottom_media_cab_more)).setOnClickListener(new MoreClickListener(3, f));
                return;

            default:
                // A cast of null succeeds, so a null target makes this arm do nothing instead of
                // failing.
                n9.a_2 function = (n9.a_2) target;
                if (function != null) {
                    function.a();
                }
                return;
        }
    }
}
