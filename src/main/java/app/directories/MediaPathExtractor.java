/*
 * Stateless mapper from a Directory to its getMediaPath() value; with no fields, one shared
 * INSTANCE serves every caller.
 */
package app.directories;

import app.models.Directory;

public final class MediaPathExtractor extends o9.i_2 implements n9.l_2 {
    public static final MediaPathExtractor INSTANCE = new MediaPathExtractor();

    public MediaPathExtractor() {
        super(1);
    }

    @Override
    public final Object c(Object obj) {
        Directory directory = (Directory) obj;
        o9.h.e(directory, "it");
        return directory.getMediaPath();
    }
}
