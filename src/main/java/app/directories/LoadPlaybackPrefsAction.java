/*
 * No-argument action that, when the permission check with code 1 passes for the fragment's
 * activity, loads the stored folders and stored media from AppConfig into the fragment's
 * primaryPrefs and secondaryPrefs. Without that permission both fields stay unchanged.
 */
package app.directories;

import app.filecommands.AppConfig;

public final class LoadPlaybackPrefsAction extends o9.i_2 implements n9.a_2 {
    public final DirectoriesFragment fragment;

    public LoadPlaybackPrefsAction(DirectoriesFragment directoriesFragment) {
        super(0);
        this.fragment = directoriesFragment;
    }

    @Override
    public final Object a() {
        if (AppConfig.hasPermission(this.fragment.requireActivity(), 1)) {
            this.fragment.primaryPrefs = AppConfig.getStoredFolders(this.fragment.requireActivity());
            this.fragment.secondaryPrefs = AppConfig.getStoredMedia(this.fragment.requireActivity());
        }
        return c9.h.a;
    }
}
