/*
 * Room entity of the favorites table: each path at most once through the unique index, with an id
 * Room generates while it is null.
 */
package app.database.room;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/** A path the user marked as favorite. */
@Entity(tableName = "favorites", indices = {@Index(value = "path", unique = true)})
public class Favorite {
    @PrimaryKey(autoGenerate = true)
    public Long id;
    public String path;

    public Favorite(Long id, String path) {
        this.id = id;
        this.path = path;
    }
}
