/*
 * Ignores the path string it receives and schedules a ReloadMediaAction for the same fragment with
 * TaskRunner.runInBackground, so each call triggers one reload.
 */
package app.directories;

import app.helpers.TaskRunner;

public final class PathScanAction extends o9.i_2 implements n9.l_2 {
    public final DirectoriesFragment fragment;

    public PathScanAction(DirectoriesFragment directoriesFragment) {
        super(1);
        fragment = directoriesFragment;
    }

    @Override
    public final Object c(Object obj) {
        o9.h.e((String) obj, "it");
        TaskRunner.runInBackground(new ReloadMediaAction(fragment));
        return c9.h.a;
    }
}
