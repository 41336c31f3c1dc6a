/*
 * RecyclerView adapter that shows GalleryFile entries as square thumbnails with names. For files
 * whose name ends in "_video", it reads the video's length and shows it as MM:SS. Each bound row
 * gets click and long-click listeners built from the adapter, holder and file. The static
 * openMedia opens a file in PhotoActivity or VideoActivity, and handleLongClick passes the file to
 * an unlock routine; both take the base MediaViewHolder.
 */
package app.callbacks2;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.helpers.TaskRunner;

import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.PhotoActivity;
import photogallery.gallery.bestgallery.activities.VideoActivity;
import photogallery.gallery.bestgallery.views.MySquareImageView;
import kotlin.text.StringsKt;

public final class GalleryAdapter extends RecyclerView.Adapter {
    /**
     * Holds the very list given to the constructor; getItemCount and binding read it directly.
     */
    public List<GalleryFile> mediaItems;

    /**
     * Looks up the three child views once per inflated row, so binding does not search the layout
     * again.
     */
    public final class ViewHolder extends MediaViewHolder {
        public final MySquareImageView imageView;
        public final TextView nameView;
        public final TextView durationView;

        public ViewHolder(View view) {
            super(view);
            this.imageView = (MySquareImageView) view.findViewById(R.id.media3_image_view);
            this.nameView = (TextView) view.findViewById(R.id.media3_name);
            this.durationView = (TextView) view.findViewById(R.id.media3_duration);

        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        GalleryFile galleryFile = mediaItems.get(i);
        holder.nameView.setText(galleryFile.name);


        View view = holder.itemView;
        ((RequestBuilder) ((RequestBuilder) Glide.with(view).load(galleryFile.path).centerCrop()).dontAnimate()).into(holder.imageView);
        // Set the video timer
        boolean isVideo = StringsKt.endsWith(galleryFile.name, "_video", false);
        TextView durationView = holder.durationView;
        if (isVideo) {
            try {
                // Get the duration of the video

                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                // The path is parsed as a Uri and the file is read during binding, so each video
                // row opens its file on every bind.
                mediaMetadataRetriever.setDataSource(view.getContext(), Uri.parse(galleryFile.path));
                String durationMetadata = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                mediaMetadataRetriever.release();
                // A missing duration key gives 0, which shows as "00:00".
                long duration = durationMetadata != null ? Long.parseLong(durationMetadata) : 0L;
                // Format the duration to minutes and seconds
                long seconds = duration / 1000;
                long minutes = seconds / 60;
                seconds = seconds % 60;

                 // Set formatted duration (MM:SS)
                durationView.setText(String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds));
                durationView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                // Hide timer if there's an error
                durationView.setVisibility(View.GONE);
            }
        } else {
            // Hide timer for images
            durationView.setVisibility(View.GONE);
        }

        // Fresh listeners are set on every bind, replacing those left from the row's previous
        // item.
        view.setOnClickListener(new app.callbacks2.GalleryItemClickListener(this, holder, galleryFile));
        view.setOnLongClickListener(new app.callbacks2.ItemLongClickListener(this, holder, galleryFile));

    }

    public static final void onBindViewHolder$openMedia(ViewHolder viewHolder, GalleryFile galleryFile) {
        View view = viewHolder.itemView;
        String str = galleryFile.path;
        Intent intent;
        if (TaskRunner.isSdk30Plus()) {
            String str2 = galleryFile.name;
            if (StringsKt.endsWith(str2, "_video", false)) {
                intent = new Intent(view.getContext(), VideoActivity.class);
                Uri parse = Uri.parse(str);
                intent.setDataAndType(parse, "video/*");
            } else {
                intent = new Intent(view.getContext(), PhotoActivity.class);
                Uri parse2 = Uri.parse(str);
                intent.setDataAndType(parse2, "image/*");
            }
        } else {
            // Example: a file named "a_video" gives the Pictures directory followed by
            // "/.gallery/a_video".
            String combinedPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/.gallery/" + galleryFile.name;
            String fullPath = combinedPath;

            if (StringsKt.endsWith(galleryFile.name, "_video", false)) {
                intent = new Intent(view.getContext(), VideoActivity.class);
                Uri parse3 = Uri.parse(str);
                intent.setDataAndType(parse3, "video/*");
            } else {
                intent = new Intent(view.getContext(), PhotoActivity.class);
                Uri parse4 = Uri.parse(str);
                intent.setDataAndType(parse4, "image/*");
            }
            intent.putExtra("path", fullPath);
        }

        intent.putExtra("android.intent.extra.finishOnCompletion", true);
        view.getContext().startActivity(intent);
    }

    /** The row holder the item listeners are given. */
    public static class MediaViewHolder extends RecyclerView.ViewHolder {
        public MediaViewHolder(View view) {
            super(view);
        }
    }

    public static void openMedia(MediaViewHolder holder, GalleryFile galleryFile) {
        // The cast means only holders created by this adapter may be passed; any other
        // MediaViewHolder throws ClassCastException.
        onBindViewHolder$openMedia((ViewHolder) holder, galleryFile);
    }

    /** A long press moves the file out of the vault, into a folder the user picks. */
    public static void handleLongClick(MediaViewHolder holder, GalleryFile galleryFile) {
        // Wraps the single file in a one-element list and uses the row's own context.
        dc.UnlockClickListener.unlock(holder.itemView.getContext(), java.util.Collections.singletonList(galleryFile));
    }

    @Override
    public final int getItemCount() {
        return mediaItems.size();
    }

    public GalleryAdapter(ArrayList<GalleryFile> arrayList) {
        mediaItems = arrayList;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i) {
        // attachToRoot is false because RecyclerView attaches each row itself.
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_gallery, recyclerView, false);
        return new ViewHolder(inflate);
    }
}
