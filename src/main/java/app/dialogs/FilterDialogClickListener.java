/*
 * Serves two dialogs, chosen by type: 0 cancels a color picker by passing false and 0 to its
 * callback, and any other value applies a media filter. For the filter it builds a bit mask from
 * six check boxes, saves it in the app config and notifies the filter dialog's callback only when
 * the mask differs from the stored media type.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import app.callbacks2.ActivityHost;
import app.filecommands.AppConfig;
import app.filter.FilterMediaDialog;

import photogallery.gallery.bestgallery.R;

public final class FilterDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Picks the onClick branch and so the class that owner is cast to; a mismatched owner throws
     * ClassCastException on the first click.
     */
    public final int type;
    public final Object owner;

    public FilterDialogClickListener(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface DialogInterface, int i) {
        switch (this.type) {
            case 0:
                ColorPickerDialog dialog2 = (ColorPickerDialog) this.owner;
                o9.h.e(dialog2, "this$0");
                dialog2.callback.f(Boolean.FALSE, 0);
                return;
            default:
                FilterMediaDialog filterDialog = (FilterMediaDialog) this.owner;
                o9.h.e(filterDialog, "this$0");
                // Each checked media type sets its own bit
                int flags = 0;
                View view = (View) filterDialog.view;
                if (((CheckBox) view.findViewById(R.id.filter_media_images)).isChecked()) {
                    // Images give bit 1, videos 2, GIFs 4, raws 8, SVGs 16 and portraits 32;
                    // checking images and GIFs gives 1 | 4 = 5.
                    flags = 0 | 1;
                }
                if (((CheckBox) view.findViewById(R.id.filter_media_videos)).isChecked()) {
                    flags |= 2;
                }
                if (((CheckBox) view.findViewById(R.id.filter_media_gifs)).isChecked()) {
                    flags |= 4;
                }
                if (((CheckBox) view.findViewById(R.id.filter_media_raws)).isChecked()) {
                    flags |= 8;
                }
                if (((CheckBox) view.findViewById(R.id.filter_media_svgs)).isChecked()) {
                    flags |= 16;
                }
                if (((CheckBox) view.findViewById(R.id.filter_media_portraits)).isChecked()) {
                    flags |= 32;
                }
                // Nothing checked falls back to all media types
                if (flags == 0) {
                    // 63 is all six bits, 1+2+4+8+16+32.
                    flags = 63;
                }
                ActivityHost act = (ActivityHost) filterDialog.activity;
                // If the mask equals the stored value, nothing is saved and the callback is not
                // called.
                if (AppConfig.getConfig(act).getMediaType() != flags) {
                    AppConfig.getConfig(act).setMediaFilter(flags);
                    ((n9.l_2) filterDialog.callback).c(flags);
                    return;
                }
                return;
        }
    }
}
