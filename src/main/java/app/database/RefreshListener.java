/*
 * Handles a swipe-to-refresh on MediaActivity3 by stopping the spinner at once. It reloads media
 * only when the activity's last recorded media count differs from the current list size.
 */
package app.database;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.MediaActivity3;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Object mActivity;

    public RefreshListener(Object obj) {
        this.mActivity = obj;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        MediaActivity3 mediaActivity3 = (MediaActivity3) this.mActivity;
        ((SwipeRefreshLayout) mediaActivity3.findCachedViewById(R.id.hide_media_refresh_layout)).setRefreshing(false);
        if (mediaActivity3.getLastMediaCount() != mediaActivity3.getMediaList().size()) {
            // A NullPointerException from loadMedia is discarded.
            try {
                mediaActivity3.loadMedia();
            } catch (NullPointerException unused) {
            }
        }
    }
}
