/*
 * Turns zoom callbacks from the media grid into column changes. Zooming in removes a column and
 * zooming out adds one, limited by the layout manager's span count to 1 through 5. Each change is
 * written to the config before the activity relayouts, and the media adapter is notified only when
 * one exists.
 */
package app.callbacks2;

import photogallery.gallery.bestgallery.activities.MainActivity2;
import photogallery.gallery.bestgallery.views.MyGridLayoutManager;
import photogallery.gallery.bestgallery.views.MyRecyclerView;

import adapters.MediaAdapter;
import app.config.PreferencesStore;
import app.filecommands.AppConfig;

public final class GridSpanListener implements MyRecyclerView.ZoomListener {
    public final MyGridLayoutManager manager;
    public final MainActivity2 activity;

    public GridSpanListener(MyGridLayoutManager myGridLayoutManager, MainActivity2 mediaActivity) {
        this.manager = myGridLayoutManager;
        this.activity = mediaActivity;
    }

    @Override
    public final void zoomIn() {
        // The guard reads the manager's span count, but the new value comes from the stored column
        // count. With span 3 and stored 3, zoomIn stores 2. At span 1 nothing changes.
        if (this.manager.getSpanCount() > 1) {
            MainActivity2 mediaActivity = this.activity;
            PreferencesStore config = AppConfig.getConfig(mediaActivity);
            config.setColumnCount(config.getColumnCount() - 1);
            mediaActivity.updateColumnLayout();
            MediaAdapter adapter = mediaActivity.getMediaAdapter();
            if (adapter != null) {
                adapter.onColumnCountChanged();
            }
        }
    }

    @Override
    public final void zoomOut() {
        // At span 5 zoomOut does nothing. At span 4 with stored 4, it stores 5.
        if (this.manager.getSpanCount() < 5) {
            MainActivity2 mediaActivity = this.activity;
            PreferencesStore config = AppConfig.getConfig(mediaActivity);
            config.setColumnCount(config.getColumnCount() + 1);
            mediaActivity.updateColumnLayout();
            MediaAdapter adapter = mediaActivity.getMediaAdapter();
            if (adapter != null) {
                adapter.onColumnCountChanged();
            }
        }
    }
}
