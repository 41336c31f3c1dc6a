/*
 * Acts on a permission result: when it is true, rotates the viewer's current photo fragment by the
 * stored angle and then updates the current item's state; when it is false it does nothing.
 * ToolbarMenuHandler uses it with 90 when the path needs document access.
 */
package app.callbacks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.directories.VideoFragment2;

import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

public final class MenuRotateAction extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final ViewPagerShowAllActivity activity;
    /**
     * Holds the rotation angle given to the constructor, not a pager position.
     */
    public final int position;


    @Override
    public Unit invoke(Boolean granted) {
        if (granted) {
            ViewPagerShowAllActivity one = activity;

            VideoFragment2 video = one.getCurrentPhotoFragment();
            if (video != null) {
                video.rotate(position);
            }
            one.updateCurrentItemState();
        }
        return Unit.INSTANCE;
    }

    public MenuRotateAction(ViewPagerShowAllActivity activity, int angle) {
        super(1);
        this.activity = activity;
        this.position = angle;
    }
}
