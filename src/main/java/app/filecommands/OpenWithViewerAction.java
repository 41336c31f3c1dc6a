/*
 * Opens a file with an ACTION_VIEW intent so another app can show it with read-only URI access. An
 * empty mimeType is replaced by one derived from the URI and the path, and caller extras are added
 * as booleans. If no viewer is found, tryOpenWithGenericMime gets a second try before the
 * no_app_found toast appears.
 */
package app.filecommands;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import java.util.HashMap;
import java.util.Map;

import photogallery.gallery.bestgallery.R;

// opens the path in a viewer
public final class OpenWithViewerAction extends o9.i_2 implements n9.a_2 {

    public final Activity actvt;

    public final String path;

    public final String packageName;

    public final String mimeType;

    /**
     * Each entry becomes a boolean intent extra with the same key.
     */
    public final HashMap<String, Boolean> extras;

    public final boolean useChooser;

    public OpenWithViewerAction(Activity activity, String path, String mimeType, HashMap<String, Boolean> extras,
                                boolean useChooser) {
        super(0);
        this.actvt = activity;
        this.path = path;
        this.packageName = "photogallery.gallery.bestgallery";
        this.mimeType = mimeType;
        this.extras = extras;
        this.useChooser = useChooser;
    }

    @Override
    public final Object a() {
        Activity activity = this.actvt;
        String path = this.path;
        String packageName = this.packageName;

        Uri uri = ActivityUtils.getUriForPath(activity, path, packageName);
        // If there is no URI for the path, nothing opens and no message appears.
        if (uri == null) {
            return c9.h.a;
        }

        String mimeType = this.mimeType;
        if (mimeType.length() <= 0) {
            mimeType = AppConfig.getMimeType(activity, uri, path);
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        HashMap<String, Boolean> extras = this.extras;

        for (Map.Entry<String, Boolean> entry : extras.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue().booleanValue());
        }
        // Put after the caller extras, so it replaces any map entry with this key.
        intent.putExtra("real_file_path_2", path);

        try {
            Intent chooser = Intent.createChooser(intent, activity.getString(R.string.open_with));
            Intent target = !useChooser ? intent : chooser;
            // Started without a result, unlike the editor, and through the chooser titled
            // open_with when useChooser is true.
            activity.startActivity(target);
        } catch (ActivityNotFoundException e) {
            // The fallback receives the derived MIME type when one was computed above, together
            // with the intent already built.
            if (!ActivityUtils.tryOpenWithGenericMime(activity, intent, mimeType, uri)) {
                String msg = activity.getString(R.string.no_app_found);
                AppConfig.showToast(activity, msg, null,
                        ContextCompat.getDrawable(activity.getApplication(), R.drawable.bg_toast_red), false);
            }
        } catch (Exception e) {
            AppConfig.showErrorToast(activity, e);
        }
        return c9.h.a;
    }
}
