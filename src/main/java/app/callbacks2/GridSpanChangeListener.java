/*
 * Turns pinch zoom on the media grid into column-count changes, bounded by the layout manager's
 * live span. Zooming in removes a column while the span is above 1, and zooming out adds one while
 * it is below 5. Each change is first written to PreferencesStore. Then setupGridLayoutManager is
 * called, and the adapter, if present, is told the column count changed.
 */
package app.callbacks2;

import app.filecommands.AppConfig;
import app.adapters.GridRefresher;
import app.config.PreferencesStore;
import photogallery.gallery.bestgallery.activities.MediaActivity;
import photogallery.gallery.bestgallery.views.MyGridLayoutManager;
import photogallery.gallery.bestgallery.views.MyRecyclerView;

/**
 * Listener for changes to the column span of the media grid, kept between
 * 1 and 5 columns. Persists the new column count and refreshes the grid.
 */
public final class GridSpanChangeListener implements MyRecyclerView.ZoomListener {
    public final MyGridLayoutManager layoutManager;
    public final MediaActivity activity;

    public GridSpanChangeListener(MyGridLayoutManager myGridLayoutManager, MediaActivity mediaActivity) {
        this.layoutManager = myGridLayoutManager;
        this.activity = mediaActivity;
    }

    @Override
    public final void zoomIn() {
        // Example: with 3 columns showing, zoomIn stores 2 and re-runs the grid setup; at 1 column
        // the call does nothing at all.
        if (this.layoutManager.getSpanCount() > 1) {
            MediaActivity mediaActivity = this.activity;
            PreferencesStore config = AppConfig.getConfig(mediaActivity);
            config.setColumnCount(config.getColumnCount() - 1);
            mediaActivity.setupGridLayoutManager();
            GridRefresher gridRefresher = mediaActivity.getMediaAdapter();
            if (gridRefresher != null) {
                // The adapter can still be null, so the refresh is skipped then, while the stored
                // count and layout setup have already changed.
                gridRefresher.onColumnCountChanged();
            }
        }
    }

    @Override
    public final void zoomOut() {
        // Example: at 4 columns zoomOut stores 5; at 5 columns it is ignored.
        if (this.layoutManager.getSpanCount() < 5) {
            MediaActivity mediaActivity = this.activity;
            PreferencesStore config = AppConfig.getConfig(mediaActivity);
            config.setColumnCount(config.getColumnCount() + 1);
            mediaActivity.setupGridLayoutManager();
            GridRefresher gridRefresher = mediaActivity.getMediaAdapter();
            if (gridRefresher != null) {
                gridRefresher.onColumnCountChanged();
            }
        }
    }
}
