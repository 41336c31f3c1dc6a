/*
 * Callback that receives a newly chosen option index. When the index differs from the position
 * held since construction, it saves the new index as the selected option and refreshes the
 * MediaActivity's media.
 */
package app.callbacks2;

import java.util.ArrayList;

import app.filecommands.AppConfig;
import app.models.MediaItem;

import photogallery.gallery.bestgallery.activities.MediaActivity;

public final class MediaPositionListener extends o9.i_2 implements n9.l_2 {
    public final int position;
    public final MediaActivity activity;

    public MediaPositionListener(int position, MediaActivity activity) {
        super(1);
        this.position = position;
        this.activity = activity;
    }

    @Override
    public Object c(Object obj) {
        o9.h.e(obj, "it");
        int newPosition = (Integer) obj;
        MediaActivity mediaActivity = activity;
        // For example, with position 2, a new value of 2 changes nothing, while 3 saves 3 and
        // triggers a refresh.
        if (position != newPosition) {
            AppConfig.getConfig(mediaActivity).setSelectedOption(newPosition);
            ArrayList<MediaItem> cachedMedia = MediaActivity.cachedMedia;
            mediaActivity.refreshMedia();
        }
        return c9.h.a;
    }
}
