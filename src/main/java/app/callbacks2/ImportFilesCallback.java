/*
 * Handles the destination folder chosen for the viewer's file. It joins that folder with the file
 * name of the stored path and scans the single resulting path, with ScanFinishedCallback for
 * completion. It also clears the temporary folder path in the config. When reloadOnEnd is false,
 * it additionally reloads the media and moves the stored entries into the chosen folder.
 */
package app.callbacks2;

import app.paths.PathUtils;
import java.util.ArrayList;

import app.filecommands.ActivityUtils;
import app.filecommands.AppConfig;
import app.filecommands.FileOperations;
import app.models.FolderEntry;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;
import kotlin.collections.CollectionsKt;

/**
 * Callback invoked with the folder chosen as destination. Builds the new
 * path of the file, scans it and, unless [reloadOnEnd] is set, transfers
 * [files] to the chosen folder.
 */
public final class ImportFilesCallback extends o9.i_2 implements n9.l_2 {
    public final String path;
    public final ViewPagerShowAllActivity activity;
    public final boolean reloadOnEnd;
    public final ArrayList<FolderEntry> files;

    public ImportFilesCallback(String str, ViewPagerShowAllActivity viewPagerActivity, boolean z, ArrayList<FolderEntry> arrayList) {
        super(1);
        this.path = str;
        this.activity = viewPagerActivity;
        this.reloadOnEnd = z;
        this.files = arrayList;
    }

    @Override // n9.l_2
    public final Object c(Object obj) {
        String str = (String) obj;
        o9.h.e(str, "it");
        // Example: folder /sdcard/Pictures and stored path /sdcard/DCIM/a.jpg give
        // /sdcard/Pictures/a.jpg. A folder argument ending in a slash would produce a double
        // slash.
        String str2 = str + "/" + PathUtils.getFilename(this.path);
        ArrayList<String> objToArray = CollectionsKt.arrayListOf(new String[]{str2});
        ViewPagerShowAllActivity activity = this.activity;
        FileOperations.scanPaths(activity, objToArray, new ScanFinishedCallback(activity, str2));
        // The temporary folder path is reset whatever reloadOnEnd is, and before any move starts.
        AppConfig.getConfig(activity).setTempFolderPath("");
        if (!this.reloadOnEnd) {
            this.activity.loadMediaAsync(false);
            ActivityUtils.moveToFolder(str, this.files, this.activity);
        }
        return c9.h.a;
    }
}
