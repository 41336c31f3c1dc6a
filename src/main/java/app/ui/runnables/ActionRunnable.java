/*
 * Packs one of several deferred UI actions into a Runnable. The int kind picks the action, and the
 * two Object slots carry what that action needs. run() casts both slots to the types its branch
 * expects. Kinds 0 and 1 forward a retrieved Typeface or an event payload to a callback. Kind 2
 * toggles MediaActivity's empty-state views and hands the grouped list to the activity and its
 * adapter. Kind 3 replaces ViewPagerShowAllActivity's items, and any other kind passes a list to
 * ActionDialog.handleMedia.
 */
package app.ui.runnables;

import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import dispatch.EventSource;

import adapters.MediaAdapter;

import java.util.ArrayList;

import app.dialogs.ActionDialog;

import payload.EventPayload;

import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.MediaActivity;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;
import photogallery.gallery.bestgallery.library.recyclerviewfastscroller.RecyclerViewFastScroller;

public final class ActionRunnable implements Runnable {
   // Selects which action run() performs.
   public final int kind;
   /**
    * Receiver of the action; its runtime type must match what the branch for kind casts it to, or
    * run() throws ClassCastException.
    */
   public final Object target;
   /**
    * Data for the action, except in kind 2, where target holds the list and argument holds the
    * activity.
    */
   public final Object argument;

   public ActionRunnable(int kind, Object target, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      Object argument = this.argument;
      Object target = this.target;
      // kind is not range-checked, so any value other than 0 to 3 takes the ActionDialog branch.
      switch(kind) {
      case 0:
         ((ResourcesCompat.FontCallback)target).onFontRetrieved((Typeface)argument);
         return;
      case 1:
         EventSource.Dispatcher dispatcher = (EventSource.Dispatcher)target;
         EventPayload payload = (EventPayload)argument;
         // The payload goes to the dispatcher's listener field, not to the dispatcher itself.
         dispatcher.listener.onEvent(payload);
         return;
      case 2:
         ArrayList grouped = (ArrayList)target;
         MediaActivity mediaActivity = (MediaActivity)argument;
         // For an empty list the placeholder text and icon become VISIBLE (0) and the fast
         // scroller GONE (8); a non-empty list does the reverse.
         if (grouped.isEmpty()) {
            ((TextView)mediaActivity.findCachedViewById(R.id.media_empty_text_placeholder)).setText(mediaActivity.getString(R.string.no_items_found));
            TextView placeholder = (TextView)mediaActivity.findCachedViewById(R.id.media_empty_text_placeholder);
            placeholder.setVisibility(0);
            ImageView placeholderIcon = (ImageView)mediaActivity.findCachedViewById(R.id.media_empty_text_placeholder_icon);
            placeholderIcon.setVisibility(0);
            RecyclerViewFastScroller scroller = (RecyclerViewFastScroller)mediaActivity.findCachedViewById(R.id.media_fastscroller);
            scroller.setVisibility(8);
         } else {
            TextView placeholder = (TextView)mediaActivity.findCachedViewById(R.id.media_empty_text_placeholder);
            placeholder.setVisibility(8);
            ImageView placeholderIcon = (ImageView)mediaActivity.findCachedViewById(R.id.media_empty_text_placeholder_icon);
            placeholderIcon.setVisibility(8);
            RecyclerViewFastScroller scroller = (RecyclerViewFastScroller)mediaActivity.findCachedViewById(R.id.media_fastscroller);
            scroller.setVisibility(0);
         }

         ArrayList cachedMedia = MediaActivity.cachedMedia;
         // The list is stored on the activity before the adapter is looked up, so the activity
         // keeps it even when no adapter exists yet.
         mediaActivity.setGroupedMedia(grouped);
         MediaAdapter fragment = mediaActivity.getMediaAdapter();
         // With a null adapter, run() ends after the views and the stored list are updated, and no
         // items are pushed to any adapter.
         if (fragment != null) {
            fragment.updateItems(grouped);
            return;
         }
         break;
      case 3:
         ViewPagerShowAllActivity viewPagerActivity = (ViewPagerShowAllActivity)target;
         ArrayList media = (ArrayList)argument;
         int sharedIndex = ViewPagerShowAllActivity.NO_FIELD_VALUE;
         viewPagerActivity.setMediaItems(media, false);
         return;
      default:
         ActionDialog dialog = (ActionDialog)target;
         ArrayList dialogMedia = (ArrayList)argument;
         // handleMedia is static and receives the dialog explicitly along with the list.
         ActionDialog.handleMedia(dialog, dialogMedia);
      }

   }
}
