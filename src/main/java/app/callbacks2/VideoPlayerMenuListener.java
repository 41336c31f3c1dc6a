/*
 * Handles the video player toolbar menu. "Open with" and "share" each pass the string form of the
 * activity's mUri to an ActivityUtils helper and consume the click. Every other item returns
 * false, so other handlers can still act on it.
 */
package app.callbacks2;

import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.filecommands.ActivityUtils;
import kotlin.jvm.internal.Intrinsics;
import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.VideoPlayerActivity;

public final class VideoPlayerMenuListener implements Toolbar.OnMenuItemClickListener {
    public final VideoPlayerActivity activity;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int companion = VideoPlayerActivity.NO_FIELD_VALUE;
        VideoPlayerActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        switch (item.getItemId()) {
            // mUri must be set before these items are used; a null URI makes checkNotNull throw
            // instead of passing on a null string.
            case R.id.menu_open_with:
                Uri uri = activity.mUri;
                Intrinsics.checkNotNull(uri);
                String uriString = uri.toString();
                Intrinsics.checkNotNullExpressionValue(uriString, "mUri!!.toString()");
                // The true flag is the same one the pager's open-with entry passes to openPath.
                ActivityUtils.openPath(activity, uriString, true);
                return true;
            case R.id.menu_share:
                Uri uri2 = activity.mUri;
                Intrinsics.checkNotNull(uri2);
                String shareString = uri2.toString();
                Intrinsics.checkNotNullExpressionValue(shareString, "mUri!!.toString()");
                ActivityUtils.sharePath(activity, shareString);
                return true;
            default:
                // Returning false marks the item as not handled here.
                return false;
        }
    }

    public VideoPlayerMenuListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }
}
