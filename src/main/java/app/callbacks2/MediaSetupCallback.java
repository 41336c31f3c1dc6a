/*
 * When invoked, asks ActivityUtils to request access for the media screen, passing a
 * MediaAccessCallback built on that same screen.
 */
package app.callbacks2;

import app.filecommands.ActivityUtils;

import photogallery.gallery.bestgallery.activities.MediaActivity;

public final class MediaSetupCallback extends o9.i_2 implements n9.a_2 {
    public final MediaActivity activity;

    @Override
    public final Object a() {
        MediaActivity mediaActivity = this.activity;
        ActivityUtils.requestAccess(mediaActivity, new MediaAccessCallback(mediaActivity));
        return c9.h.a;
    }

    public MediaSetupCallback(MediaActivity mediaActivity) {
        super(0);
        this.activity = mediaActivity;
    }
}
