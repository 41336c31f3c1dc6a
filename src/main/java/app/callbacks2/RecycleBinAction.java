/*
 * Deletes the directory record stored under the fixed path "recycle_bin" through the directory DAO
 * obtained from the main activity. It takes no input and returns Unit.
 */
package app.callbacks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.filecommands.AppConfig;

import photogallery.gallery.bestgallery.activities.MainActivity2;

public final class RecycleBinAction extends Lambda<Unit> implements Function0<Unit> {
    public final MainActivity2 activity;

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        AppConfig.getDirectoryDao(this.activity).deleteDirPath("recycle_bin");
        return Unit.INSTANCE;
    }

    public RecycleBinAction(MainActivity2 mediaRecentActivity) {
        super(0);
        this.activity = mediaRecentActivity;
    }
}
