package app.directories;

import java.util.ArrayList;

import app.adapters.GridRefresher;
import app.filecommands.AppConfig;
import app.helpers.PreferencesStore;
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

    /**
     * Zooming out removes one stored column, but only while layoutManager.F is above 1.
     */
    @Override
    public final void onZoomOut() {
        if (layoutManager.F > 1) {
            ArrayList<MediaItem> arrayList = GalleryFragment.mediaList;
            GalleryFragment galleryFragment = fragment;
            PreferencesStore config = AppConfig.getConfig(galleryFragment.requireActivity());
            config.setColumnCount(config.getColumnCount() - 1);
            // The new count is applied before the adapter refresh, so the refresh runs on the
            // changed layout.
            galleryFragment.applyColumnCount();
            GridRefresher gridAdapter = galleryFragment.getGridAdapter();
            if (gridAdapter != null) {
                gridAdapter.refresh();
            }
        }
    }

    /**
     * Zooming in adds one column, but only while layoutManager.F is below 5. The bound reads F
     * while the step changes the stored count, so the two must agree.
     */
    @Override
    public final void onZoomIn() {
        if (layoutManager.F < 5) {
            ArrayList<MediaItem> arrayList = GalleryFragment.mediaList;
            GalleryFragment galleryFragment = fragment;
            PreferencesStore config = AppConfig.getConfig(galleryFragment.requireActivity());
            config.setColumnCount(config.getColumnCount() + 1);
            galleryFragment.applyColumnCount();
            GridRefresher gridAdapter = galleryFragment.getGridAdapter();
            if (gridAdapter != null) {
                gridAdapter.refresh();
            }
        }
    }
}
