/*
 * Deferred work that refreshes one screen, chosen by kind. The branches re-read media on the main
 * screen, show the viewer's app bar, show or hide the directory grid's bottom bar from its
 * selection, call a callback with false and OperationStatus.NONE, reload directories, or load a
 * VideoFragment2's current item. The item loader tries the types in a fixed order: video first,
 * then SVG through Glide, then APNG through an APNGDrawable, and otherwise a plain bitmap.
 */
package app.callbacks2;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.view.View;

import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.FileLoader;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.MainActivity2;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;
import photogallery.gallery.bestgallery.library.gestures.GestureImageView;
import photogallery.gallery.bestgallery.views.MySearchMenu4;

import app.adapters.DirectoryAdapter;
import app.adapters.GridRefresher;
import app.directories.DirectoriesFragment;
import app.directories.GalleryFragment;
import app.directories.VideoFragment2;
import app.models.FileItem;
import app.models.MediaItem;
import app.models.OperationStatus;
import app.svg.SvgRequestListener;
import kotlin.text.StringsKt;

/**
 * Runnable shared by several screens. The kind field picks the branch, and target must match the
 * cast in that branch. Any kind above 5 falls to the default, which expects a MySearchMenu4.
 */
public final class DeferredUiAction implements Runnable {
    /**
     * Selects the branch in run. It is set once in the constructor.
     */
    public final int kind;
    /**
     * Held as Object because the branches cast it to activities, fragments, an adapter, a callback
     * and a view, which share no narrower type here.
     */
    public final Object target;

    public DeferredUiAction(int index, Object obj) {
        this.kind = index;
        this.target = obj;
    }

    @Override
    public final void run() {
        // This is the default visibility, 0 (View.VISIBLE), used by the directory branch unless no
        // keys are selected.
        int i1 = 0;
        Object k = this.target;
        switch (this.kind) {
            case 0:
                MainActivity2 mediaRecentActivity = (MainActivity2) k;
                o9.h.e(mediaRecentActivity, "this$0");
                ArrayList<MediaItem> cachedMedia = GalleryFragment.cachedMedia;
                mediaRecentActivity.refreshMedia();
                return;
            case 1:
                ViewPagerShowAllActivity activity = (ViewPagerShowAllActivity) k;
                int i = ViewPagerShowAllActivity.NO_FIELD_VALUE;
                o9.h.e(activity, "this$0");
                int i2 = R.id.medium_viewer_appbar;
                AppBarLayout medium_viewer_appbar = (AppBarLayout) activity.getCachedView(i2);
                o9.h.d(medium_viewer_appbar, "medium_viewer_appbar");
                // 0 is View.VISIBLE. This branch shows the bar unconditionally, unlike
                // AppBarVisibilityTask, which depends on alpha.
                medium_viewer_appbar.setVisibility(0);
                return;
            case 2:
                // The adapter's activity and selectedKeys fields are read directly at run time, so
                // the visibility reflects the selection at the moment the task runs, not when it
                // was queued.
                GridRefresher directoryAdapter = (DirectoryAdapter) k;
                o9.h.e(directoryAdapter, "this$0");
                View findViewById = directoryAdapter.activity.findViewById(R.id.bottomDirectoryLayout);
                o9.h.d(findViewById, "activity.findViewById<Li\u2026id.bottomDirectoryLayout)");
                // hidden (GONE) while nothing is selected
                if (directoryAdapter.selectedKeys.isEmpty()) {
                    i1 = 8;
                }
                // For example, with two selected keys i1 stays 0 and the bar shows, and once the
                // last key is cleared a later run sets 8.
                findViewById.setVisibility(i1);
                return;
            case 3:
                n9.p_2 callback = (n9.p_2) k;
                // A null callback is allowed here, unlike the targets of the other branches, so
                // this task can be queued with no listener.
                if (callback != null) {
                    Boolean valueOf = Boolean.FALSE;
                    callback.f(valueOf, OperationStatus.NONE);
                    return;
                }
                return;
            case 4:
                DirectoriesFragment directoriesFragment = (DirectoriesFragment) k;
                o9.h.e(directoriesFragment, "this$0");
                directoriesFragment.loadDirectories();
                return;
            case 5:
                VideoFragment2 videoFragment2 = (VideoFragment2) k;
                o9.h.e(videoFragment2, "this$0");
                FileItem fileItem = videoFragment2.mMedium;
                // mMedium is re-read before each use instead of being kept in a local, so each
                // read is checked separately and a null at any of them throws.
                if (fileItem == null) {
                    o9.h.h("mMedium");
                    throw null;
                } else if (fileItem.isVideo()) {
                    videoFragment2.loadVideo();
                    return;
                } else {
                    FileItem fileItem2 = videoFragment2.mMedium;
                    if (fileItem2 == null) {
                        o9.h.h("mMedium");
                        throw null;
                    } else if (fileItem2.isSvg()) {
                        // If the fragment has no activity, the SVG load is skipped, which also
                        // keeps requireContext from throwing on a detached fragment.
                        if (videoFragment2.getActivity() == null) {
                            return;
                        }
                        Context ctx = videoFragment2.requireContext();
                        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(ctx);

                        Class<PictureDrawable> cls = PictureDrawable.class;
                        // Glide is asked for a PictureDrawable, and SvgRequestListener is attached
                        // before the path is loaded.
                        com.bumptech.glide.RequestBuilder builder = requestManager.as(cls).listener(new SvgRequestListener());
                        FileItem fileItem3 = videoFragment2.mMedium;
                        if (fileItem3 != null) {
                            com.bumptech.glide.RequestBuilder request = builder.load(fileItem3.path);
                            View view = videoFragment2.mView;
                            if (view != null) {
                                request.into((GestureImageView) view.findViewById(R.id.gestures_view));
                                return;
                            } else {
                                o9.h.h("mView");
                                throw null;
                            }
                        } else {
                            o9.h.h("mMedium");
                            throw null;
                        }
                    } else {
                        FileItem fileItem4 = videoFragment2.mMedium;
                        if (fileItem4 != null) {
                            String str = fileItem4.name;
                            o9.h.e(str, "<this>");
                            // Both suffix tests ignore case and use the file name, so photo.APNG
                            // and x.apng_image take the APNG path, while photo.png goes to
                            // loadBitmap(true).
                            boolean endsWith$default = StringsKt.endsWith(str, ".apng", true);
                            if (!(endsWith$default | StringsKt.endsWith(str, ".apng_image", true))) {
                                videoFragment2.loadBitmap(true);
                                return;
                            }
                            if (videoFragment2.getActivity() == null) {
                                return;
                            }
                            FileItem fileItem5 = videoFragment2.mMedium;
                            if (fileItem5 != null) {
                                String path = fileItem5.path;
                                // The APNG is decoded from the file path through a FileLoader and
                                // set directly on the gesture view, without going through Glide.
                                FileLoader apngSource = new FileLoader(path);
                                APNGDrawable apngDrawable = new APNGDrawable(apngSource);
                                View view2 = videoFragment2.mView;
                                if (view2 != null) {
                                    ((GestureImageView) view2.findViewById(R.id.gestures_view)).setImageDrawable(apngDrawable);
                                    return;
                                } else {
                                    o9.h.h("mView");
                                    throw null;
                                }
                            } else {
                                o9.h.h("mMedium");
                                throw null;
                            }
                        } else {
                            o9.h.h("mMedium");
                            throw null;
                        }
                    }
                }
            default:
                // Every kind other than 0 to 5, negative values included, lands here.
                MySearchMenu4 mySearchMenu3 = (MySearchMenu4) k;
                MySearchMenu4.runPendingUpdate(mySearchMenu3);
                return;
        }
    }
}
