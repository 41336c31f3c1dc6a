/*
 * Shared stateless function that returns a MediaItem unchanged as a FileItem. A MediaItem that is
 * not a FileItem throws ClassCastException, and null passes through as null.
 */
package app.callbacks2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.models.FileItem;
import app.models.MediaItem;

public final class ToMediaItemFunction extends Lambda<FileItem> implements Function1<MediaItem, FileItem> {
    public static final ToMediaItemFunction INSTANCE = new ToMediaItemFunction();

    public ToMediaItemFunction() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public FileItem invoke(MediaItem p1) {
        MediaItem it = p1;
        return (FileItem) it;
    }
}
