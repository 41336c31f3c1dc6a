/*
 * Ties one gallery item's view holder and file to a click, so that a tap opens that file through
 * the static GalleryAdapter.openMedia. The adapter reference is only passed to o9.h.e. The holder
 * and file captured at construction are what reach openMedia.
 */
package app.callbacks2;

import android.view.View;

/**
 * Click listener for individual gallery items. Delegates to
 * [GalleryAdapter.openMedia] when the user taps on a media item.
 */
public final class GalleryItemClickListener implements View.OnClickListener {
    public final GalleryAdapter adapter;
    public final GalleryAdapter.MediaViewHolder holder;
    public final GalleryFile galleryFile;

    public GalleryItemClickListener(GalleryAdapter galleryAdapter, GalleryAdapter.MediaViewHolder viewHolder, GalleryFile galleryFile) {
        this.adapter = galleryAdapter;
        this.holder = viewHolder;
        this.galleryFile = galleryFile;
    }

    @Override
    public final void onClick(View view) {
        o9.h.e(this.adapter, "this$0");
        GalleryAdapter.MediaViewHolder viewHolder = this.holder;
        o9.h.e(viewHolder, "$holder");
        GalleryFile galleryFile = this.galleryFile;
        o9.h.e(galleryFile, "$galleryFile");
        GalleryAdapter.openMedia(viewHolder, galleryFile);
    }
}
