/*
 * Opens a media file in EditActivity2 for a result, with request code 1005. It resolves a content
 * URI for the path, grants read and write URI access where allowed, and prepares a sibling output
 * file whose name ends in _1. Below SDK 30 it also grants that output URI to every matching
 * activity and sends it as the output extra. A missing activity ends in a red no_app_found toast,
 * and other failures end in an error toast.
 */
package app.filecommands;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.ContextCompat;
import app.helpers.TaskRunner;
import app.paths.PathUtils;

import java.io.File;
import java.util.List;

import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.EditActivity2;
import kotlin.text.StringsKt;

// opens the path in the editor
public final class OpenWithEditorAction extends o9.i_2 implements n9.a_2 {

    public final Activity actvt;

    public final String path;

    /**
     * Fixed package name passed to getUriForPath for both the source URI and the output URI.
     */
    public final String packageName;

    public final boolean showAllView;

    public final boolean useChooser;

    public OpenWithEditorAction(Activity activity, String path, boolean showAllView, boolean useChooser) {
        super(0);
        this.actvt = activity;
        this.path = path;
        this.packageName = "photogallery.gallery.bestgallery";
        this.showAllView = showAllView;
        this.useChooser = useChooser;
    }

    @Override
    public final Object a() {
        Activity activity = this.actvt;
        String path = this.path;
        String packageName = this.packageName;

        Uri uri = ActivityUtils.getUriForPath(activity, path, packageName);
        // Without a URI for the path, nothing is launched and no toast is shown.
        if (uri == null) {
            return c9.h.a;
        }

        Intent intent = new Intent(activity, EditActivity2.class);
        String mimeType = AppConfig.getMimeType(activity, uri, path);
        intent.setDataAndType(uri, mimeType);

        // Below SDK 30 the flags are always added; from SDK 30 on, only with write access to the
        // path or all-files access.
        if (!TaskRunner.isSdk30Plus() || TaskRunner.isSdk30Plus() &&
                (StorageChecks.hasWriteAccess(activity, path) || Environment.isExternalStorageManager())) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        // The output target sits beside the source: "_1" is appended to the name before its
        // last dot, then the original extension follows.
        String parentPath = PathUtils.getParentPath(path);
        String name = StringsKt.substringBeforeLast(PathUtils.getFilename(path), '.', PathUtils.getFilename(path)).concat("_1");
        String extension = PathUtils.getFilenameExtension(path);

        // Example: for /a/b.c.jpg the name part is b.c_1, because only the last dot splits; a name
        // with no dot keeps its whole name before _1.
        File imageFile = new File(parentPath, name + "." + extension);
        boolean isSDK30Format = FileOperations.isRestrictedSdk30Path(activity, path);

        // The intent data was already set to the source URI, so from here uri only feeds the
        // grants and the output extra. For restricted SDK 30 paths it stays the source URI.
        if (!isSDK30Format) {
            uri = ActivityUtils.getUriForPath(activity, String.valueOf(imageFile), packageName);
        }

        if (!TaskRunner.isSdk30Plus()) {
            PackageManager packageManager = activity.getPackageManager();
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : list) {
                String targetPackage = resolveInfo.activityInfo.packageName;
                activity.grantUriPermission(targetPackage, uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }

        if (!TaskRunner.isSdk30Plus()) {
            intent.putExtra("output", uri);
        }

        intent.putExtra("real_file_path_2", path);
        intent.putExtra("form_show_all_view_pager", showAllView);

        try {
            // The chooser is built in both cases but used only when useChooser is true.
            Intent chooser = Intent.createChooser(intent, activity.getString(R.string.edit_with));
            Intent target = useChooser ? chooser : intent;
            activity.startActivityForResult(target, 1005);
        } catch (ActivityNotFoundException e) {
            String msg = activity.getString(R.string.no_app_found);
            AppConfig.showToast(activity, msg, null,
                    ContextCompat.getDrawable(activity.getApplication(), R.drawable.bg_toast_red), false);
        } catch (Exception e) {
            AppConfig.showErrorToast(activity, e);
        }
        return c9.h.a;
    }
}
