/*
 * Room data-access object for the directories table: reads every cached folder, replaces rows on
 * conflict when inserting, and deletes one row by path ignoring ASCII case.
 */
package app.database.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.ArrayList;
import java.util.List;

import app.models.Directory;

@Dao
public abstract class DirectoryDao {
    @Query("SELECT * FROM directories")
    abstract List<Directory> getDirectories();

    /**
     * Copies the Room list into an ArrayList for callers that need that type.
     */
    public ArrayList<Directory> getAll() {
        return new ArrayList<>(getDirectories());
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAll(List<Directory> directories);

    @Query("DELETE FROM directories WHERE path = :path COLLATE NOCASE")
    public abstract void deleteDirPath(String path);
}
