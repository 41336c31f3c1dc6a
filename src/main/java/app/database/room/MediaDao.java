/*
 * Room queries on the media table. A deletedTS of 0 marks a live row and any other value a
 * recycle-bin row; getAll and getDeletedItems split on it, and clearRecycleBin deletes the binned
 * rows. Single-path queries match ignoring ASCII case.
 */
package app.database.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.models.FileItem;

@Dao
public interface MediaDao {
    @Query("SELECT * FROM media WHERE path = :path COLLATE NOCASE")
    List<FileItem> getMediaFromPath(String path);

    @Query("SELECT * FROM media WHERE deletedTS = 0")
    List<FileItem> getAll();

    @Query("SELECT * FROM media WHERE deletedTS != 0")
    List<FileItem> getDeletedItems();

    /**
     * Replaces an existing row on key conflict instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FileItem item);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<FileItem> media);

    @Query("UPDATE media SET isFavorite = :isFavorite WHERE path = :path COLLATE NOCASE")
    void updateFavorite(String path, boolean isFavorite);

    /**
     * Changes name, path and parentPath in one statement, so the three stay consistent for the
     * row.
     */
    @Query("UPDATE media SET name = :name, path = :newPath, parentPath = :parentPath WHERE path = :oldPath COLLATE NOCASE")
    void updateMediumPath(String oldPath, String name, String newPath, String parentPath);

    /** Moves a row into the recycle bin (newPath "recycle_bin…", deletedTS now) or back out of it (deletedTS 0). */
    @Query("UPDATE media SET path = :newPath, deletedTS = :deletedTS WHERE path = :oldPath COLLATE NOCASE")
    void updateDeleted(String newPath, long deletedTS, String oldPath);

    @Query("DELETE FROM media WHERE deletedTS != 0")
    void clearRecycleBin();

    @Query("DELETE FROM media WHERE path = :path COLLATE NOCASE")
    void deleteMediumPath(String path);

    /**
     * IN compares paths in their exact case; an empty list deletes nothing.
     */
    @Query("DELETE FROM media WHERE path IN (:paths)")
    void deleteMediaPaths(List<String> paths);
}
