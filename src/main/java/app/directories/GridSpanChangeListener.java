/*
 * Pinch listener for the gallery grid: zooming in removes one column and zooming out adds one.
 * Each bound is checked against the layout manager's current span count. Each change stores the
 * new count in preferences, then calls the fragment's applyColumnCount and, if an adapter exists,
 * its onColumnCountChanged.
 */
package app.directories;

import java.util.ArrayList;

import app.adapters.GridRefresher;
import app.filecommands.AppConfig;
import app.config.PreferencesStore;
import app.models.MediaItem;
import photogallery.gallery.bestgallery.views.MyGridLayoutManager;
import photogallery.gallery.bestgallery.views.MyRecyclerView;

public final class GridSpanChangeListener implements MyRecyclerView.ZoomListener {
    public final GalleryFragment fragment;
    public final MyGridLayoutManager layoutManager;

    public GridSpanChangeListener(MyGridLayoutManager myGridLayoutManager, GalleryFragment galleryFragment) {
        layoutManager = myGridLayoutManager;
        fragment = galleryFragment;
    }

    @Override
    public final void zoomIn() {
        // The check reads the layout manager, but the new value comes from the stored count.
        // Example: span 3 passes and a stored 3 becomes 2; at span 1 nothing changes.
        if (layoutManager.getSpanCount() > 1) {
            ArrayList<MediaItem> arrayList = GalleryFragment.cachedMedia;
            GalleryFragment galleryFragment = fragment;
            PreferencesStore config = AppConfig.getConfig(galleryFragment.requireActivity());
            config.setColumnCount(config.getColumnCount() - 1);
            galleryFragment.applyColumnCount();
            GridRefresher gridAdapter = galleryFragment.getGridAdapter();
            // getGridAdapter may return null, and then only applyColumnCount runs.
            if (gridAdapter != null) {
                gridAdapter.onColumnCountChanged();
            }
        }
    }

    @Override
    public final void zoomOut() {
        // Example: span 4 passes and a stored 4 becomes 5; at span 5 the call does nothing, so
        // five columns is the ceiling.
        if (layoutManager.getSpanCount() < 5) {
            ArrayList<MediaItem> arrayList = GalleryFragment.cachedMedia;
            GalleryFragment galleryFragment = fragment;
            PreferencesStore config = AppConfig.getConfig(galleryFragment.requireActivity());
            config.setColumnCount(config.getColumnCount() + 1);
            galleryFragment.applyColumnCount();
            GridRefresher gridAdapter = galleryFragment.getGridAdapter();
            if (gridAdapter != null) {
                gridAdapter.onColumnCountChanged();
            }
        }
    }
}
