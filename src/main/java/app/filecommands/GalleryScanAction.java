/*
 * Turns one path into at most one folder entry and, if one results, asks the host for storage
 * access to that entry's parent folder, continuing in OpenGalleryCallback. An empty path gives an
 * empty sequence, so nothing is requested. The entry is kept only when SubPathFilter, given the
 * path and the internal storage path, accepts it.
 */
package app.filecommands;

import android.os.Environment;

import app.callbacks2.ActivityHost;
import app.models.FolderEntry;

import java.util.ArrayList;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class GalleryScanAction extends o9.i_2 implements n9.a_2 {

    public final String path;

    public final ActivityHost activity;

    public GalleryScanAction(String path, ActivityHost activity) {
        super(0);
        this.path = path;
        this.activity = activity;
    }

    @Override
    public final Object a() {
        ActivityHost activity = this.activity;
        String storagePath = FileOperations.getInternalStoragePath(activity);

        String path = this.path;

        // build folder entries from the path and open the first one
        Sequence lines = path.length() == 0 ? SequencesKt.emptySequence() : SequencesKt.sequenceOf(path);
        SubPathFilter filter = new SubPathFilter(path, storagePath);
        Sequence filtered = SequencesKt.filter(lines, filter);
        FolderEntryMapper mapper = new FolderEntryMapper(path);
        ArrayList entries = new ArrayList();
        SequencesKt.toCollection(SequencesKt.map(filtered, mapper), entries);

        if (!entries.isEmpty()) {
            // The target directory is the .gallery folder inside the public Pictures directory,
            // with a trailing slash.
            String galleryDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .toString() + "/.gallery/";
            String firstPath = ((FolderEntry) entries.get(0)).getParentPath();

            activity.requestStorageAccess(firstPath, new OpenGalleryCallback(activity, entries, firstPath, galleryDir));
        }
        return c9.h.a;
    }
}
