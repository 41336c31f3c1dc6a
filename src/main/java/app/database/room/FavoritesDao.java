/*
 * Room queries on the favorites table; path lookups and deletes ignore ASCII case, and insert
 * replaces a row whose unique path already exists.
 */
package app.database.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface FavoritesDao {
    /**
     * EXISTS yields a single 0 or 1, read as a boolean.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM favorites WHERE path = :path COLLATE NOCASE)")
    boolean isFavorite(String path);

    @Query("SELECT path FROM favorites")
    List<String> getFavoritePaths();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Favorite favorite);

    @Query("DELETE FROM favorites WHERE path = :path COLLATE NOCASE")
    void deleteFavoritePath(String path);

    @Query("DELETE FROM favorites")
    void clearFavorites();
}
