/*
 * Click handler for a directory entry with three outcomes. The protected folder opens an
 * ActionDialog whose action reloads the directories. Other folders open through
 * ActivityUtils.openDirectory. When folder navigation is enabled and the entry's type is not 1,
 * the fragment instead moves into the folder in place by setting its current path, recording it in
 * visitedPaths and rebuilding the adapter.
 */
package app.directories;

import androidx.fragment.app.FragmentActivity;

import app.callbacks2.ActivityHost;
import app.dialogs.ActionDialog;
import app.filecommands.ActivityUtils;
import app.filecommands.AppConfig;
import app.models.Directory;

public final class DirectoryClickHandler extends o9.i_2 implements n9.l_2 {
    public final DirectoriesFragment fragment;
    public final FragmentActivity activity;

    public DirectoryClickHandler(FragmentActivity fragmentActivity, DirectoriesFragment directoriesFragment) {
        super(1);
        this.activity = fragmentActivity;
        this.fragment = directoriesFragment;
    }

    @Override
    public final Object c(Object it) {
        Directory directory = (Directory) it;
        String path = directory.path;
        int type = directory.type;
        DirectoriesFragment directoriesFragment = this.fragment;
        FragmentActivity activity = this.activity;
        // Type 1 entries, or any entry while navigation is off, are opened outside this list; with
        // navigation on, an entry of type 0 takes the else branch.
        if (type == 1 || !AppConfig.getConfig(activity).isFolderNavigationEnabled()) {
            if (o9.h.a(path, AppConfig.getConfig(activity).getProtectedFolderPath())) {
                new ActionDialog((ActivityHost) activity, path, DefaultDialogCallback.INSTANCE, new ReloadAction(directoriesFragment));
            } else {
                int defaultValue = DirectoriesFragment.DEFAULT_VALUE;
                ActivityUtils.openDirectory(directoriesFragment.requireActivity(), path, new DirectoryOpenCallback(directoriesFragment, path));
            }
        } else {
            // Navigate into the clicked folder inside this fragment
            directoriesFragment.currentPath = path;
            directoriesFragment.visitedPaths.add(path);
            try {
                // Rebuilds from the full directory list with an empty search so the view follows
                // the new currentPath; a NullPointerException is dropped and the view stays as it
                // was.
                DirectoriesFragment.updateAdapter(directoriesFragment, directoriesFragment.allDirectories, "", false);
            } catch (NullPointerException unused) {
            }
        }
        return c9.h.a;
    }
}
