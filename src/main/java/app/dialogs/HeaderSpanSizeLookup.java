/*
 * Tells the grid how many columns each media position spans: positions the adapter reports as
 * headers fill the full row, and everything else takes one column.
 */
package app.dialogs;

import androidx.recyclerview.widget.GridLayoutManager;

import adapters.MediaAdapter;
import photogallery.gallery.bestgallery.views.MyGridLayoutManager;

public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final MediaAdapter adapter;
    public final MyGridLayoutManager layoutManager;

    public HeaderSpanSizeLookup(MediaAdapter adapter, MyGridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    // Header rows take the whole row width
    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int position) {
        MediaAdapter adapter = this.adapter;
        // With no adapter every item spans 1. With 4 spans a header returns 4, so it always starts
        // and ends its own row, and the items after it start on a new row.
        return adapter != null && adapter.isHeader(position) ? this.layoutManager.getSpanCount() : 1;
    }
}
