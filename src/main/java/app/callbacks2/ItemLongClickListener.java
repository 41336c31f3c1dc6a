/*
 * Sends a long press on a gallery item to GalleryAdapter.handleLongClick with the holder and file
 * captured when the listener was made.
 */
package app.callbacks2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final GalleryFile file;
    public final GalleryAdapter.MediaViewHolder holder;
    public final GalleryAdapter adapter;

    @Override
    public boolean onLongClick(View view) {
        // Each captured reference is null-checked before use, so a listener built with a null
        // holder or file throws on the first long press.
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        GalleryAdapter.MediaViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        GalleryFile galleryFile = this.file;
        Intrinsics.checkNotNullParameter(galleryFile, "$galleryFile");
        GalleryAdapter.handleLongClick(holder, galleryFile);
        // Returning true tells Android the long press was consumed, so no ordinary click is sent
        // for this touch.
        return true;
    }

    public ItemLongClickListener(
        GalleryAdapter adapter,
        GalleryAdapter.MediaViewHolder holder,
        GalleryFile galleryFile
    ) {
        this.adapter = adapter;
        this.holder = holder;
        this.file = galleryFile;
    }
}
