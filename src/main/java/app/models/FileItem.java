/*
 * The entity for rows of the media table. MediaScanner builds one for each media file it finds,
 * the type code decides which page and filters apply, and the signature key ties cached thumbnails
 * to the file's current state.
 */
package app.models;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.util.Objects;

/** A medium (photo, video ...) as the grids, the viewer and the media table hold it. */
@Entity(tableName = "media", indices = {@Index(value = "path", unique = true)})
public class FileItem extends MediaItem {
    // Distinct powers of two, so types can be or-ed into masks such as Directory.mediaTypes and
    // the media filter setting.
    public static final int TYPE_IMAGE = 1, TYPE_VIDEO = 2, TYPE_GIF = 4, TYPE_RAW = 8, TYPE_SVG = 16, TYPE_PORTRAIT = 32;

    @PrimaryKey(autoGenerate = true)
    public Long id;
    public String name;
    public String path;
    public String parentPath;
    // Both are in milliseconds. In items built by MediaScanner, taken falls back to modified when
    // the media store has no value.
    public long modified;
    public long taken;
    public long size;
    public int type;
    // In seconds, converted from the media store's milliseconds; it is 0 for items read straight
    // from disk.
    public int videoDuration;
    public boolean isFavorite;
    // 0 for a medium outside the recycle bin; any other value marks it as deleted.
    public long deletedTS;

    public FileItem(Long id, String name, String path, String parentPath, long modified, long taken, long size, int type,
            int videoDuration, boolean isFavorite, long deletedTS) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.parentPath = parentPath;
        this.modified = modified;
        this.taken = taken;
        this.size = size;
        this.type = type;
        this.videoDuration = videoDuration;
        this.isFavorite = isFavorite;
        this.deletedTS = deletedTS;
    }

    /** Everything the photo page shows: plain images, raw images and portraits. */
    public boolean isImage() {
        // GIFs, SVGs and videos are left out, so isRotatable is false for them.
        return type == TYPE_IMAGE || type == TYPE_RAW || type == TYPE_PORTRAIT;
    }

    public boolean isVideo() {
        return type == TYPE_VIDEO;
    }

    public boolean isGif() {
        return type == TYPE_GIF;
    }

    public boolean isRaw() {
        return type == TYPE_RAW;
    }

    public boolean isSvg() {
        return type == TYPE_SVG;
    }

    public boolean isPortrait() {
        return type == TYPE_PORTRAIT;
    }

    public boolean isInRecycleBin() {
        return deletedTS != 0;
    }

    public boolean isRotatable() {
        return isImage();
    }

    public FolderEntry toFolderEntry() {
        // Builds an entry that is not a directory, with 0 children and a defaults mask of 0.
        return new FolderEntry(path, name, false, 0, size, modified, 0);
    }

    /** Changes whenever the file does, so cached thumbnails are dropped. */
    public String getSignatureKey() {
        // For example "/x/a.jpg-5000-20". Editing the file changes its modified time or size, and
        // with it the key.
        return path + "-" + modified + "-" + size;
    }

    // Every field takes part, id and isFavorite included, so the same file with a different
    // favourite flag or row id is not equal. hashCode uses the same fields.
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FileItem)) return false;
        FileItem f = (FileItem) o;
        return Objects.equals(id, f.id) && Objects.equals(name, f.name) && Objects.equals(path, f.path)
                && Objects.equals(parentPath, f.parentPath) && modified == f.modified && taken == f.taken && size == f.size
                && type == f.type && videoDuration == f.videoDuration && isFavorite == f.isFavorite && deletedTS == f.deletedTS;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, path, parentPath, modified, taken, size, type, videoDuration, isFavorite, deletedTS);
    }
}
