/*
 * Small UI actions shared by several screens, chosen by the action code with the target cast to
 * match. Code 0 shows the viewer toolbar, and code 1 refreshes ViewPagerShowAllActivity's current
 * item. Code 2 reports false with OperationStatus.NONE to a two-argument callback, and code 3
 * reloads a DirectoriesFragment's folders. Any other code clears a ScrollSnapView handler's queue
 * once its scroller has finished.
 */
package app.callbacks2;

import android.view.View;

import app.directories.DirectoriesFragment;
import app.models.OperationStatus;
import app.views.ScrollSnapView;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.PhotoVideoActivity;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

public final class UiActionRunnable implements Runnable {
    // Selects which of the callbacks below this instance runs
    public final int action;
    public final Object target;

    public UiActionRunnable(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        Object obj = this.target;
        switch (action) {
            case 0:
                PhotoVideoActivity photoVideoActivity = (PhotoVideoActivity) obj;
                Intrinsics.checkNotNullParameter(photoVideoActivity, "this$0");
                View findViewCached = photoVideoActivity.findViewCached(R.id.fragment_viewer_toolbar);
                Intrinsics.checkNotNullExpressionValue(findViewCached, "fragment_viewer_toolbar");
                // 0 is View.VISIBLE.
                findViewCached.setVisibility(0);
                return;
            case 1:
                ViewPagerShowAllActivity viewPagerShowAllActivity = (ViewPagerShowAllActivity) obj;
                Intrinsics.checkNotNullParameter(viewPagerShowAllActivity, "this$0");
                viewPagerShowAllActivity.updateCurrentItemState();
                return;
            case 2:
                Function2 resultCallback = (Function2) obj;
                // A null callback is accepted here. The other codes use non-null checks that throw
                // instead.
                if (resultCallback != null) {
                    // The result is always false with NONE, whatever the caller's operation was.
                    resultCallback.invoke(Boolean.FALSE, OperationStatus.NONE);
                    return;
                }
                return;
            case 3:
                DirectoriesFragment directoriesFragment = (DirectoriesFragment) obj;
                Intrinsics.checkNotNullParameter(directoriesFragment, "this$0");
                directoriesFragment.loadDirectories();
                return;
            default:
                ScrollSnapView scrollSnapView = (ScrollSnapView) obj;
                Intrinsics.checkNotNullParameter(scrollSnapView, "this$0");
                // While the scroller is still moving, nothing is removed and posted work keeps
                // running. Once it has finished, removeCallbacksAndMessages(null) drops every
                // pending callback and message on that handler.
                if (scrollSnapView.scroller.isFinished()) {
                    scrollSnapView.handler.removeCallbacksAndMessages(null);
                    return;
                }
                return;
        }
    }
}
