/*
 * Filters the shared FolderFragment.allMedia to file items whose name contains the given text,
 * ignoring case, and puts names that start with it first. It prepares the result with MediaScanner
 * and hands it to the fragment on the UI thread through ShowMediaRunnable. Any exception,
 * including requireActivity failing on a detached fragment, aborts without output.
 */
package app.directories;

import android.content.Context;

import java.util.ArrayList;

import app.callbacks2.ShowMediaRunnable;
import app.helpers.MediaScanner;
import app.models.FileItem;
import app.models.MediaItem;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class LoadFolderMediaAction extends o9.i_2 implements n9.a_2 {
    public final FolderFragment fragment;
    public final String folderName;

    public LoadFolderMediaAction(FolderFragment folderFragment, String str) {
        super(0);
        fragment = folderFragment;
        folderName = str;
    }

    @Override
    public final Object a() {
        try {
            FolderFragment folderFragment = fragment;
            String str = folderName;
            Iterable iterable = FolderFragment.allMedia;
            ArrayList arrayList = new ArrayList();
            for (Object obj : iterable) {
                Object obj2 = obj;
                MediaItem mediaItem = (MediaItem) obj;
                if ((mediaItem instanceof FileItem) && StringsKt.contains(((FileItem) mediaItem).name, str, true)) {
                    arrayList.add(obj2);
                }
            }
            // The comparator orders by a single flag, and the sort is stable, so the original
            // order holds within each group. Example: for "cat", "cat1.jpg" precedes "my_cat.jpg".
            if (arrayList.size() > 1) {
                CollectionsKt.sortWith(arrayList, new NameMatchComparator<>(str));
            }
            Context applicationContext = folderFragment.requireActivity().getApplicationContext();
            o9.h.d(applicationContext, "requireActivity().applicationContext");
            folderFragment.requireActivity().runOnUiThread(new ShowMediaRunnable(new MediaScanner(applicationContext).prepareMedia(arrayList, "", Boolean.TRUE), folderFragment));
        } catch (Exception unused) {
        }
        return c9.h.a;
    }
}
