/*
 * Acts on the Boolean outcome of an earlier step for one viewer item. True deletes the item and
 * hands it, with the list, to ViewPagerRemoveCallback. False shows an unknown-error toast and
 * leaves the file in place.
 */
package app.callbacks2;

import android.app.Application;

import androidx.core.content.ContextCompat;
import java.util.ArrayList;

import app.filecommands.ActivityUtils;
import app.models.FileItem;
import app.models.FolderEntry;
import app.toast.ToastHelper;
import n9.l_2;
import o9.h;
import o9.i_2;
import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

public final class ResultToastCallback extends i_2 implements l_2
{
    public final ViewPagerShowAllActivity activity;
    /**
     * The entry passed both to deleteFile and to the removal callback.
     */
    public final FolderEntry item;
    /**
     * Not read here; it is only handed on to ViewPagerRemoveCallback.
     */
    public final ArrayList<FileItem> items;

    @Override
    public final Object c(Object obj)
    {
        // The argument must be a Boolean; a false value skips deletion entirely.
        boolean success = (Boolean) obj;
        ViewPagerShowAllActivity activity = this.activity;
        if (success)
        {
            ActivityUtils.deleteFile(activity, this.item, false, false, new ViewPagerRemoveCallback(activity, this.item, this.items));
        }
        else
        {
            Application application = activity.getApplication();
            h.d(application, "application");
            new ToastHelper(application).show(activity.getString(R.string.unknown_error_occurred), Integer.valueOf(R.drawable.ic_toast_fail), ContextCompat.getDrawable(activity.getApplication(), R.drawable.bg_toast_red), false);
        }

        return c9.h.a;
    }

    public ResultToastCallback(ViewPagerShowAllActivity viewPagerActivity, FolderEntry item, ArrayList<FileItem> arrayList)
    {
        super(1);
        this.activity = viewPagerActivity;
        this.item = item;
        this.items = arrayList;
    }
}
