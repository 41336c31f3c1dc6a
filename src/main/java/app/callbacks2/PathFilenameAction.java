/*
 * Callback that receives a path and a file name and exports the folder at that path from the
 * settings screen.
 */
package app.callbacks2;

import app.filecommands.FileOperations;
import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.filecommands.ActivityUtils;
import app.models.FolderEntry;

import photogallery.gallery.bestgallery.activities.SettingsActivity;

public final class PathFilenameAction extends Lambda<Unit> implements Function2<String, String, Unit> {
    public final SettingsActivity activity;

    public PathFilenameAction(SettingsActivity settingsActivity) {
        super(2);
        activity = settingsActivity;
    }

    /**
     * The path becomes a FolderEntry through FileOperations.toFolderEntry and is exported with true as the flag and a
     * SettingsExportCallback.
     */
    @Override
    public Unit invoke(String path, String fileName) {
        // File only wraps the path string; nothing here checks that it exists before it is turned
        // into a FolderEntry.
        File fs = new File(path);
        SettingsActivity ctx = this.activity;
        FolderEntry item = FileOperations.toFolderEntry(fs, ctx);
        ActivityUtils.exportFolder(new SettingsExportCallback(ctx), ctx, item, true);
        return Unit.INSTANCE;
    }
}
