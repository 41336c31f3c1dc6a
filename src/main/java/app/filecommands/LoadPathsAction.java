/*
 * Reads the list of .nomedia folder paths and hands it straight to the callback on whatever thread
 * runs a(); no copying or filtering happens here.
 */
package app.filecommands;

import android.content.Context;

import app.callbacks2.PathsLoadedCallback;

import java.util.ArrayList;

public final class LoadPathsAction extends o9.i_2 implements n9.a_2 {

    public final n9.l_2<ArrayList<String>, c9.h> callback;

    public final Context context;

    public LoadPathsAction(Context context, PathsLoadedCallback callback) {
        super(0);
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final Object a() {
        ArrayList<String> paths = AppConfig.getNoMediaFolders(this.context);

        this.callback.c(paths);
        return c9.h.a;
    }
}
