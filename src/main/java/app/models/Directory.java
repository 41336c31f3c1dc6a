/*
 * Room entity for the directories table and the model of the Albums grid. MediaScanner fills it
 * from a folder's media, and the unique index allows one row per path.
 */
package app.models;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/** A folder as the Albums grid shows it; also the cached row of the directories table. */
@Entity(tableName = "directories", indices = {@Index(value = "path", unique = true)})
public class Directory {
    /** type of a folder that opens directly, with no sub-folder navigation (the special folders). */
    public static final int TYPE_DIRECT = 1;

    // Null before the first insert; Room assigns the id when the row is stored.
    @PrimaryKey(autoGenerate = true)
    public Long id;
    public String path;
    // The path of the cover medium, which is the first medium in the folder's sort order.
    public String thumbnail;
    public String name;
    public int mediaCount;
    // In milliseconds; MediaScanner stores the newest value among the folder's media.
    public long modified;
    public long taken;
    // The sum of the media sizes, in bytes.
    public long size;
    /** FileItem type codes of the media inside, or-ed together. */
    public int mediaTypes;
    // 0 for a plain folder, and TYPE_DIRECT for the favorites and recycle bin entries.
    public int type;

    public Directory(Long id, String path, String thumbnail, String name, int mediaCount, long modified, long taken, long size,
            int mediaTypes, int type) {
        this.id = id;
        this.path = path;
        this.thumbnail = thumbnail;
        this.name = name;
        this.mediaCount = mediaCount;
        this.modified = modified;
        this.taken = taken;
        this.size = size;
        this.mediaTypes = mediaTypes;
        this.type = type;
    }

    /** The folder its media are found in ("favorites" and "recycle_bin" for the special folders): one entry per folder. */
    public String getMediaPath() {
        return path;
    }

    // Matches only the two literal path keys that MediaScanner uses for the special folders.
    public boolean isSpecialFolder() {
        return "favorites".equals(path) || "recycle_bin".equals(path);
    }
}
