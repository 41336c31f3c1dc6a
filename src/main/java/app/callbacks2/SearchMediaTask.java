/*
 * Searches the shared static FolderFragment.allMedia for files whose names contain the query,
 * ignoring case. When there are two or more matches, NameMatchComparator sorts them. The matches
 * then pass through MediaScanner.prepareMedia with an empty string and false, and
 * ScrollSnapRunnable action 1 delivers the result on the UI thread. Any exception ends the search
 * silently with nothing posted, including requireContext or requireActivity throwing when the
 * fragment is detached.
 */
package app.callbacks2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import app.helpers.MediaScanner;
import app.models.FileItem;
import app.models.MediaItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.directories.FolderFragment;
import app.directories.NameMatchComparator;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class SearchMediaTask extends Lambda implements Function0 {
    public final FolderFragment activity;
    public final String query;

    public SearchMediaTask(FolderFragment searchActivity, String str) {
        super(0);
        this.activity = searchActivity;
        this.query = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj;
        FolderFragment searchActivity = this.activity;
        try {
            Iterable<MediaItem> iterable = FolderFragment.allMedia;
            String str = this.query;
            ArrayList arrayList = new ArrayList();
            Iterator<MediaItem> it = iterable.iterator();
            while (true) {
                // obj is reset on each pass, so a non-matching item is never added as the previous
                // match.
                obj = null;
                if (!it.hasNext()) {
                    break;
                }
                MediaItem next = it.next();
                // Keep only files whose name contains the query, ignoring case
                if ((next instanceof FileItem) && StringsKt.contains(((FileItem) next).name, str, true)) {
                    obj = next;
                }
                if (obj != null) {
                    arrayList.add(obj);
                }
            }
            // Lists of zero or one item are left unsorted.
            if (arrayList.size() > 1) {
                CollectionsKt.sortWith(arrayList, new NameMatchComparator<>(str));
            }
            // The application context is passed to MediaScanner instead of the fragment's own
            // context.
            Context applicationContext = searchActivity.requireContext().getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            ArrayList<MediaItem> scannedMedia = new MediaScanner(applicationContext).prepareMedia(arrayList, "", Boolean.FALSE);
            searchActivity.requireActivity().runOnUiThread(new ScrollSnapRunnable(1, scannedMedia, searchActivity));
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}
