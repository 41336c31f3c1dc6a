/*
 * Runnable that stores a media list, captured at construction, through the media DAO obtained from
 * the fragment's activity. Any exception is caught and dropped, including one thrown by
 * requireActivity() on a detached fragment, so the caller gets no result or error.
 */
package app.directories;

import java.util.ArrayList;

import app.filecommands.AppConfig;

public final class InsertMediaRunnable implements Runnable {
    public final DirectoriesFragment fragment;
    public final ArrayList media;

    public InsertMediaRunnable(DirectoriesFragment directoriesFragment, ArrayList curMedia) {
        this.fragment = directoriesFragment;
        this.media = curMedia;
    }

    @Override
    public final void run() {
        int defaultValue = DirectoriesFragment.DEFAULT_VALUE;
        DirectoriesFragment fragment = this.fragment;
        ArrayList media = this.media;
        try {
            AppConfig.getMediaDao(fragment.requireActivity()).insertAll(media);
        } catch (Exception unused) {
        }
    }
}
