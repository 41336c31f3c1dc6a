/*
 * Runnable that attaches a prepared DirectoryAdapter to the fragment's directory grid. It
 * schedules the grid's layout animation only for view type 2 with animations enabled.
 */
package app.directories;

import androidx.fragment.app.FragmentActivity;

import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.views.MyRecyclerView;

import app.adapters.DirectoryAdapter;
import app.filecommands.AppConfig;

public final class SetAdapterRunnable implements Runnable {
    public final FragmentActivity activity;
    public final DirectoryAdapter adapter;
    public final DirectoriesFragment fragment;

    public SetAdapterRunnable(DirectoriesFragment directoriesFragment, DirectoryAdapter directoryAdapter, FragmentActivity fragmentActivity) {
        this.fragment = directoriesFragment;
        this.adapter = directoryAdapter;
        this.activity = fragmentActivity;
    }

    @Override
    public final void run() {
        int defaultValue = DirectoriesFragment.DEFAULT_VALUE;
        DirectoriesFragment fragment = this.fragment;
        DirectoryAdapter adapter = this.adapter;
        FragmentActivity activity = this.activity;
        ((MyRecyclerView) fragment.findViewCached(R.id.directories_fragment_grid)).setAdapter(adapter);
        if (AppConfig.getConfig(fragment.requireActivity()).hasPendingLayout()) {
            AppConfig.getConfig(fragment.requireActivity()).getViewType();
        }
        // Any view type other than 2, or animations turned off, shows the new items without the
        // layout animation.
        int viewType = AppConfig.getConfig(activity).getViewType();
        if (viewType == 2 && AppConfig.areAnimationsEnabled(activity)) {
            ((MyRecyclerView) fragment.findViewCached(R.id.directories_fragment_grid)).scheduleLayoutAnimation();
        }
    }
}
