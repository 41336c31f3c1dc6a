/*
 * Asks FileOperations.scanPaths to scan one path from the viewer activity, wrapping the path in a
 * one-element list and passing no completion callback.
 */
package app.callbacks2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.filecommands.FileOperations;

import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;
import kotlin.collections.CollectionsKt;

/**
 * Wraps the single folder path in a list and passes it to openFolder.
 */
public final class ShowAllLoadAction extends Lambda<Unit> implements Function0<Unit> {
    public final ViewPagerShowAllActivity activity;
    public final String path;


    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        ViewPagerShowAllActivity ctx = activity;
        String folder = path;
        ArrayList dir = CollectionsKt.arrayListOf(new String[]{folder});
        // With a null callback nothing follows the scan, unlike MediaLookupAction, which passes a
        // PhotoVideoClearAction.
        FileOperations.scanPaths(ctx, dir, null);
        return Unit.INSTANCE;
    }

    public ShowAllLoadAction(ViewPagerShowAllActivity viewPagerShowAllActivity, String str) {
        super(0);
        activity = viewPagerShowAllActivity;
        path = str;
    }
}
