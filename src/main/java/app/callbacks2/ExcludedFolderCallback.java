/*
 * Handles a folder path chosen on the excluded-folders screen. It removes the path from the
 * excluded set and adds it to the included set in the config, then refreshes that screen's folder
 * list.
 */
package app.callbacks2;

import app.filecommands.AppConfig;

import photogallery.gallery.bestgallery.activities.ExcludedFoldersActivity;

public final class ExcludedFolderCallback extends o9.i_2 implements n9.l_2 {
    public final ExcludedFoldersActivity activity;

    @Override
    public final Object c(Object obj) {
        String str = (String) obj;
        o9.h.e(str, "it");
        ExcludedFoldersActivity excludedFoldersActivity = this.activity;
        AppConfig.getConfig(excludedFoldersActivity).removeExcludedFolder(str);
        AppConfig.getConfig(excludedFoldersActivity).addIncludedFolder(str);
        // Runs after both config writes, so the list is rebuilt once from the final state.
        excludedFoldersActivity.updateFolders();
        return c9.h.a;
    }

    public ExcludedFolderCallback(ExcludedFoldersActivity excludedFoldersActivity) {
        super(1);
        this.activity = excludedFoldersActivity;
    }
}
