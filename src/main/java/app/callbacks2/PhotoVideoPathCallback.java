/*
 * Receives the destination folder chosen for the file being viewed. It requests a media scan of
 * the file's name inside that folder and writes an empty string as the temp folder path. It then
 * moves the given entries to the folder and closes the screen.
 */
package app.callbacks2;

import app.paths.PathUtils;
import java.util.ArrayList;

import photogallery.gallery.bestgallery.activities.PhotoVideoActivity;

import app.filecommands.ActivityUtils;
import app.filecommands.AppConfig;
import app.filecommands.FileOperations;
import app.models.FolderEntry;
import kotlin.collections.CollectionsKt;

public final class PhotoVideoPathCallback extends o9.i_2 implements n9.l_2 {
    public final String path;
    public final PhotoVideoActivity activity;
    public final ArrayList<FolderEntry> files;

    @Override
    public final Object c(Object obj) {
        String str = (String) obj;
        o9.h.e(str, "it");
        // With destination "/sdcard/Pictures", the scanned path is "/sdcard/Pictures/" followed by
        // the file name of path.
        String str2 = str + "/" + PathUtils.getFilename(path);
        PhotoVideoActivity photoVideoActivity = activity;
        // The scan is requested before moveToFolder runs, and PathScannedCallback is given the
        // same built path.
        FileOperations.scanPaths(photoVideoActivity, CollectionsKt.arrayListOf(new String[]{str2}), new PathScannedCallback(photoVideoActivity, str2));
        AppConfig.getConfig(photoVideoActivity).setTempFolderPath("");
        ActivityUtils.moveToFolder(str, files, photoVideoActivity);
        // finish() comes last, after moveToFolder has returned with this activity as its context.
        photoVideoActivity.finish();
        return c9.h.a;
    }

    public PhotoVideoPathCallback(String str, PhotoVideoActivity photoVideoActivity, ArrayList<FolderEntry> arrayList) {
        super(1);
        this.path = str;
        this.activity = photoVideoActivity;
        this.files = arrayList;
    }
}
