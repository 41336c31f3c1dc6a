/*
 * Runs one of several deferred tasks, chosen by kind, on two untyped objects fixed at
 * construction, and each branch first casts them to the types it needs. Kind 0 delivers a queued
 * message to its handler and always marks it processed. Kinds 1 and 2 push a media list into a
 * gallery screen. Kind 3 attaches the directory adapter's bottom action bar and wires its buttons.
 * Kind 4 builds an OTG permission dialog unless the activity is going away. Any other kind shows
 * an error toast and reports failure to a callback.
 */
package app.exo;

import android.app.Application;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import app.callbacks2.ActivityHost;
import app.callbacks2.CoverImageClickListener;
import app.callbacks2.DeleteClickListener;
import app.callbacks2.PinClickListener;
import app.callbacks2.UnpinClickListener;

import adapters.MediaAdapter;
import app.adapters.DirectoryAdapter;
import app.ui.MoreClickListener;

import app.dialogs.OtgPermissionDialog;

import app.filecommands.AppConfig;
import app.filecommands.OtgPathCallback;

import app.models.MediaItem;
import app.models.OperationStatus;



import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.MainActivity2;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;
import photogallery.gallery.bestgallery.library.recyclerviewfastscroller.RecyclerViewFastScroller;

public final class DispatchRunnable implements Runnable {
    /**
     * The meaning of these arguments depends on kind. A mismatch shows up only as a
     * ClassCastException inside run.
     */
    public final Object first;
    public final Object second;
    public final int kind;

    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                QueuedMessage message = (QueuedMessage) this.second;
                try {
                    synchronized (message) {
                    }
                    // The finally block calls markProcessed(true) even when handleMessage throws,
                    // so the message is marked once delivery has been attempted.
                    try {
                        message.target.handleMessage(message.type, message.payload);
                    } finally {
                        message.markProcessed(true);
                    }
                    return;
                } catch (PlaybackFailureException e) {
                    Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            case 1:
                ArrayList arrayList = (ArrayList) this.first;
                MainActivity2 mediaRecentActivity = (MainActivity2) this.second;
                // An empty list shows the placeholder text and icon and hides the fast scroller; a
                // non-empty list does the reverse. The values 0 and 8 are View.VISIBLE and
                // View.GONE.
                if (arrayList.isEmpty()) {
                    ((TextView) mediaRecentActivity.findCachedViewById(R.id.media_empty_text_placeholder)).setText(mediaRecentActivity.getString(R.string.no_items_found));
                    TextView textView = (TextView) mediaRecentActivity.findCachedViewById(R.id.media_empty_text_placeholder);
                    textView.setVisibility(0);
                    ImageView imageView = (ImageView) mediaRecentActivity.findCachedViewById(R.id.media_empty_text_placeholder_icon);
                    imageView.setVisibility(0);
                    RecyclerViewFastScroller recyclerViewFastScroller = (RecyclerViewFastScroller) mediaRecentActivity.findCachedViewById(R.id.media_fastscroller);
                    recyclerViewFastScroller.setVisibility(8);
                } else {
                    TextView textView2 = (TextView) mediaRecentActivity.findCachedViewById(R.id.media_empty_text_placeholder);
                    textView2.setVisibility(8);
                    ImageView imageView2 = (ImageView) mediaRecentActivity.findCachedViewById(R.id.media_empty_text_placeholder_icon);
                    imageView2.setVisibility(8);
                    RecyclerViewFastScroller recyclerViewFastScroller2 = (RecyclerViewFastScroller) mediaRecentActivity.findCachedViewById(R.id.media_fastscroller);
                    recyclerViewFastScroller2.setVisibility(0);
                }
                ArrayList<MediaItem> cachedMedia = app.directories.GalleryFragment.cachedMedia;
                // The list is applied to the activity whether it is empty or not. It is then
                // handed to the adapter only if one exists, and a null adapter is skipped.
                mediaRecentActivity.applyMedia(arrayList);
                MediaAdapter mediaFragment = mediaRecentActivity.getMediaAdapter();
                if (mediaFragment != null) {
                    mediaFragment.updateItems(arrayList);
                    return;
                }
                return;
            case 2:
                ViewPagerShowAllActivity viewPagerRecentActivity = (ViewPagerShowAllActivity) this.first;
                ArrayList arrayList2 = (ArrayList) this.second;
                int position = ViewPagerShowAllActivity.NO_FIELD_VALUE;
                // Hands the list to the pager activity with false as the flag argument; nothing
                // else is updated in this branch.
                viewPagerRecentActivity.setMediaItems(arrayList2, false);
                return;
            case 3:
                DirectoryAdapter directoryAdapter = (DirectoryAdapter) this.first;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.second;
                // The bar is added to the host first, and each button is then looked up inside it.
                // A button missing from the layout is simply left without a listener.
                directoryAdapter.host.addView(directoryAdapter.bottomCabView, layoutParams);
                View view = directoryAdapter.bottomCabView;
                if (view != null) {
                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.bottom_cab_pin);
                    if (linearLayout != null) {
                        linearLayout.setOnClickListener(new PinClickListener(1, directoryAdapter));
                    }
                }
                if (view != null) {
                    LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.bottom_cab_unpin);
                    if (linearLayout2 != null) {
                        linearLayout2.setOnClickListener(new UnpinClickListener(4, directoryAdapter));
                    }
                }
                if (view != null) {
                    LinearLayout linearLayout3 = (LinearLayout) view.findViewById(R.id.bottom_cab_setting_cover_image);
                    if (linearLayout3 != null) {
                        linearLayout3.setOnClickListener(new CoverImageClickListener(3, directoryAdapter));
                    }
                }
                if (view != null) {
                    LinearLayout linearLayout4 = (LinearLayout) view.findViewById(R.id.bottom_cab_delete);
                    if (linearLayout4 != null) {
                        linearLayout4.setOnClickListener(new DeleteClickListener(4, directoryAdapter));
                    }
                }
                if (view != null) {
                    LinearLayout linearLayout5 = (LinearLayout) view.findViewById(R.id.bottom_cab_more);
                    if (linearLayout5 != null) {
                        // The more button is the only one whose listener also receives the bar
                        // view itself.
                        linearLayout5.setOnClickListener(new MoreClickListener(directoryAdapter, view));
                        return;
                    }
                    return;
                }
                return;
            case 4:
                ActivityHost activityHost = (ActivityHost) this.first;
                String str = (String) this.second;
                // Does nothing once the activity is destroyed or finishing, since the runnable may
                // run after the screen has begun to close.
                if (activityHost.isDestroyed() || activityHost.isFinishing()) {
                    return;
                }
                // The dialog gets the OTG mode and a callback holding the same path string and
                // activity.
                new OtgPermissionDialog(activityHost, OtgPermissionDialog.Mode.Otg.INSTANCE, new OtgPathCallback(str, activityHost));
                return;
            // Default: shows a red error toast, then reports failure through the optional callback
            // as FALSE with OperationStatus.NONE.
            default:
                ActivityHost activityHost2 = (ActivityHost) this.first;
                Function2 callback = (Function2) this.second;
                // The message text comes from the activity. The red toast background is loaded
                // through the application context, and the toast call gets null as its third
                // argument and false as its flag.
                String string = activityHost2.getString(R.string.unknown_error_occurred);
                Application application = activityHost2.getApplication();
                AppConfig.showToast(activityHost2, string, null, ContextCompat.getDrawable(application, R.drawable.bg_toast_red), false);
                // With a null callback, the toast is the only report of the failure.
                if (callback != null) {
                    callback.invoke(Boolean.FALSE, OperationStatus.NONE);
                    return;
                }
                return;
        }
    }
}
