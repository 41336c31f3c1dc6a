package app.callbacks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.filecommands.AppConfig;

import photogallery.gallery.bestgallery.activities.MediaRecentActivity;

/**
 * Callback with no arguments that sends the given activity's router to the "recycle_bin"
 * destination.
 */
public final class RecycleBinAction extends Lambda implements Function0<Unit> {
    public final MediaRecentActivity activity;

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        AppConfig.getRouter(this.activity).navigate("recycle_bin");
        return Unit.INSTANCE;
    }

    public RecycleBinAction(MediaRecentActivity mediaRecentActivity) {
        super(0);
        this.activity = mediaRecentActivity;
    }
}
