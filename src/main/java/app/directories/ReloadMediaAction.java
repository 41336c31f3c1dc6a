/*
 * Re-sorts the directories currently held by the fragment's adapter with AppConfig.sortDirectories
 * and passes the result to DirectoriesFragment.updateDirectories. It skips all of this when the
 * fragment is not added.
 */
package app.directories;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.adapters.DirectoryAdapter;
import app.filecommands.AppConfig;
import app.models.Directory;

public final class ReloadMediaAction extends o9.i_2 implements n9.a_2 {
    public final DirectoriesFragment fragment;

    public ReloadMediaAction(DirectoriesFragment directoriesFragment) {
        super(0);
        fragment = directoriesFragment;
    }

    @Override
    public final Object a() {
        DirectoriesFragment directoriesFragment = fragment;
        // This action is started on a background thread and may finish after the fragment leaves;
        // isAdded guards requireActivity, which throws when the fragment is detached.
        if (directoriesFragment.isAdded()) {
            FragmentActivity activity = directoriesFragment.requireActivity();
            DirectoryAdapter directoryAdapter = directoriesFragment.getDirectoryAdapter();
            ArrayList<Directory> arrayList;
            // With no adapter, or a null list in it, an empty list is sorted, so updateDirectories
            // is still called.
            if (directoryAdapter == null || (arrayList = directoryAdapter.directories) == null) {
                arrayList = new ArrayList<>();
            }
            DirectoriesFragment.updateDirectories(directoriesFragment, AppConfig.sortDirectories(activity, arrayList));
        }
        return c9.h.a;
    }
}
