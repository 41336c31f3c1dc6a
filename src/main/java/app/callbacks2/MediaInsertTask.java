/*
 * Runnable that writes a list of media items through the main activity's media DAO with insertAll,
 * and swallows any exception so a failed insert ends without notice.
 */
package app.callbacks2;

import java.util.ArrayList;

import app.filecommands.AppConfig;

import photogallery.gallery.bestgallery.activities.MainActivity2;

public final class MediaInsertTask implements Runnable {
    public final MainActivity2 activity;
    /**
     * This is a raw ArrayList stored by reference, so changes made to the caller's list before run
     * still reach the insert.
     */
    public final ArrayList mediaList;

    public MediaInsertTask(MainActivity2 activity, ArrayList<?> curMedia) {
        this.activity = activity;
        this.mediaList = curMedia;
    }

    @Override
    public final void run() {
        int i = MainActivity2.INITIAL_ZERO;
        MainActivity2 mainActivity = activity;
        o9.h.e(mainActivity, "this$0");
        ArrayList curMedia = this.mediaList;
        o9.h.e(curMedia, "$curMedia");
        try {
            AppConfig.getMediaDao(mainActivity).insertAll(curMedia);
        } catch (Exception ignored) {
        }
    }
}
