/*
 * Room database storing media, directories and favorites in gallery.db, with one DAO per table,
 * handed out as one shared instance.
 */
package app.database.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.models.Directory;
import app.models.FileItem;

/** The app's cache of media, folders and favorites. */
@Database(entities = {FileItem.class, Directory.class, Favorite.class}, version = 1, exportSchema = false)
public abstract class GalleryDatabase extends RoomDatabase {
    private static GalleryDatabase instance;
    private static Context instanceContext;

    public abstract MediaDao mediaDao();

    public abstract DirectoryDao directoryDao();

    public abstract FavoritesDao favoritesDao();

    // Synchronized so that concurrent first calls build one database; it is rebuilt only when the
    // application context differs from the stored one, and its queries may run on the main thread.
    public static synchronized GalleryDatabase getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instanceContext != app) {
            instance = Room.databaseBuilder(app, GalleryDatabase.class, "gallery.db").allowMainThreadQueries().build();
            instanceContext = app;
        }
        return instance;
    }
}
