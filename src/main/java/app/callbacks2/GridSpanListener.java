package app.callbacks2;

import photogallery.gallery.bestgallery.activities.MediaRecentActivity;
import photogallery.gallery.bestgallery.views.MyGridLayoutManager;
import photogallery.gallery.bestgallery.views.MyRecyclerView;

import app.adapters.MediaGridAdapter;
import app.config.PreferencesStore;
import app.filecommands.AppConfig;

/**
 * Pinch zoom on the media grid. Zooming in removes one stored column and zooming out adds one. The
 * layout and adapter are updated afterwards.
 */
public final class GridSpanListener implements MyRecyclerView.ZoomListener {
    public final MyGridLayoutManager manager;
    public final MediaRecentActivity activity;

    public GridSpanListener(MyGridLayoutManager myGridLayoutManager, MediaRecentActivity mediaActivity) {
        this.manager = myGridLayoutManager;
        this.activity = mediaActivity;
    }

    @Override
    public final void zoomIn() {
        // The guard reads F on the layout manager, while the stored column count is what changes.
        // For example, a stored count of 3 becomes 2. Nothing happens when F is 1 or less.
        if (this.manager.F > 1) {
            MediaRecentActivity mediaActivity = this.activity;
            PreferencesStore config = AppConfig.getConfig(mediaActivity);
            config.setMediaColumnCount(config.getMediaColumnCount() - 1);
            mediaActivity.updateColumnLayout();
            MediaGridAdapter adapter = mediaActivity.getMediaAdapter();
            if (adapter != null) {
                adapter.onColumnCountChanged();
            }
        }
    }

    @Override
    public final void zoomOut() {
        // Nothing happens when F is 5 or more. Otherwise a stored count of 3 becomes 4.
        if (this.manager.F < 5) {
            MediaRecentActivity mediaActivity = this.activity;
            PreferencesStore config = AppConfig.getConfig(mediaActivity);
            config.setMediaColumnCount(config.getMediaColumnCount() + 1);
            mediaActivity.updateColumnLayout();
            MediaGridAdapter adapter = mediaActivity.getMediaAdapter();
            // Without an adapter, only the layout is updated.
            if (adapter != null) {
                adapter.onColumnCountChanged();
            }
        }
    }
}
