/*
 * Runnable that applies a search text to a shared directory list and pushes the result to the
 * fragment. It keeps directories whose names contain the text, orders them with
 * SearchNameComparator and shows the list through showDirectories. It then passes the same list to
 * the grid's DirectoryAdapter when one is attached.
 */
package app.directories;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.views.MyRecyclerView;

import app.adapters.DirectoryAdapter;
import app.models.Directory;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class FilterDirectoriesRunnable implements Runnable {
    public final DirectoriesFragment fragment;
    public final Ref.ObjectRef dirs;
    public final String textToSearch;

    public FilterDirectoriesRunnable(String str, Ref.ObjectRef dirsToShow, DirectoriesFragment directoriesFragment) {
        this.textToSearch = str;
        this.dirs = dirsToShow;
        this.fragment = directoriesFragment;
    }

    @Override
    public final void run() {
        int defaultValue = DirectoriesFragment.DEFAULT_VALUE;
        String textToSearch = this.textToSearch;
        Ref.ObjectRef dirs = this.dirs;
        DirectoriesFragment fragment = this.fragment;
        // An empty search leaves dirs.element unchanged and shows it as is.
        if (textToSearch.length() > 0) {
            // Keep directories whose name contains the search text, best matches first
            Iterable iterable = (Iterable) dirs.element;
            ArrayList filteredDirs = new ArrayList();
            for (Object obj : iterable) {
                // The third argument true makes the match ignore case, so searching "cam" keeps a
                // directory named "Camera".
                if (StringsKt.contains(((Directory) obj).name, textToSearch, true)) {
                    filteredDirs.add(obj);
                }
            }
            // The result replaces dirs.element, so later readers of dirs see the filtered list.
            dirs.element = new ArrayList<>(CollectionsKt.sortedWith(filteredDirs, new SearchNameComparator<>(textToSearch)));
        }
        try {
            // A NullPointerException from showDirectories is dropped so the adapter update below
            // still runs.
            fragment.showDirectories((ArrayList) dirs.element);
        } catch (NullPointerException unused) {
        }
        // The grid may be null or may hold an adapter of another type; in either case
        // directoryAdapter stays null and updateDirs is skipped.
        RecyclerView grid = (MyRecyclerView) fragment.findViewCached(R.id.directories_fragment_grid);
        DirectoryAdapter directoryAdapter = null;
        if (grid != null) {
            RecyclerView.Adapter adapter = grid.getAdapter();
            if (adapter instanceof DirectoryAdapter) {
                directoryAdapter = (DirectoryAdapter) adapter;
            }
        }
        if (directoryAdapter != null) {
            directoryAdapter.updateDirs((ArrayList) dirs.element);
        }
    }
}
