/*
 * Builds a MediaPage for its position, with a Glide ObjectKey made from the viewer's mMedium
 * signature key read at load time. A changed signature key therefore gives a different cache key,
 * and a null mMedium ends in an exception.
 */
package app.directories;

import app.helpers.MediaPage;
import app.interfaces.Loader;
import app.models.FileItem;
import com.bumptech.glide.signature.ObjectKey;

public final class MediumSourceProvider implements Loader {
    public final int position;
    public final VideoFragment2 viewer;

    public MediumSourceProvider(int i, VideoFragment2 videoFragment2) {
        position = i;
        viewer = videoFragment2;
    }

    @Override
    public final Object load() {
        FileItem fileItem = this.viewer.mMedium;
        if (fileItem != null) {
            return new MediaPage(position, new ObjectKey(fileItem.getSignatureKey()));
        }
        o9.h.h("mMedium");
        throw null;
    }
}
