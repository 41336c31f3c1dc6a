/*
 * Host stand-in for the system's media store (authority "media"), which Robolectric lacks. It answers
 * the app's MediaStore queries from the real files on the emulated storage
 * (Environment.getExternalStorageDirectory()): each query lists the files into an in-memory SQLite
 * table and runs the query's own projection, selection, arguments and order on it. Tests and the start
 * command register it (Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")); the
 * app never does.
 */
package host

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.File

class MediaStoreProvider : ContentProvider() {
    private val ids = HashMap<String, Long>()

    override fun onCreate() = true

    // the files of the storage as the media store's files table (its images' thumbnails table for a
    // …/thumbnails uri: one mini thumbnail per image, read from the image itself); an item uri (…/5) selects one row
    private fun <T> withFiles(uri: Uri, selection: String?, args: Array<String>?, block: (SQLiteDatabase, String?, Array<String>?) -> T): T =
        synchronized(this) {
            val db = SQLiteDatabase.create(null)
            try {
                db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, _size INTEGER, " +
                    "date_added INTEGER, date_modified INTEGER, datetaken INTEGER, mime_type TEXT, media_type INTEGER, duration INTEGER)")
                Environment.getExternalStorageDirectory().walkTopDown().filter { it.isFile }.forEach { db.insert("files", null, row(it)) }
                val where = ArrayList<String>()
                val whereArgs = ArrayList<String>()
                selection?.let { where.add("($it)"); whereArgs.addAll(args.orEmpty()) }
                when {
                    uri.pathSegments.contains("thumbnails") -> db.execSQL("CREATE TEMP VIEW thumbnails AS SELECT _id, _id AS image_id, " +
                        "${MediaStore.Images.Thumbnails.MINI_KIND} AS kind, _data FROM files WHERE media_type = ${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}")
                    uri.pathSegments.contains("images") -> { where.add("media_type = ?"); whereArgs.add(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString()) }
                    uri.pathSegments.contains("video") -> { where.add("media_type = ?"); whereArgs.add(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()) }
                }
                uri.lastPathSegment?.toLongOrNull()?.let { where.add("_id = ?"); whereArgs.add(it.toString()) }
                block(db, where.joinToString(" AND ").ifEmpty { null }, whereArgs.toTypedArray())
            } finally {
                db.close()
            }
        }

    private fun row(file: File): ContentValues {
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
        val seconds = file.lastModified() / 1000
        return ContentValues().apply {
            put("_id", ids.getOrPut(file.absolutePath) { ids.size + 1L })
            put("_data", file.absolutePath)
            put("_display_name", file.name)
            put("_size", file.length())
            put("date_added", seconds)
            put("date_modified", seconds)
            put("datetaken", file.lastModified())
            put("mime_type", mime)
            put("media_type", when {
                mime?.startsWith("image/") == true -> MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                mime?.startsWith("video/") == true -> MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                else -> MediaStore.Files.FileColumns.MEDIA_TYPE_NONE
            })
        }
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        withFiles(uri, selection, selectionArgs) { db, where, args ->
            db.query(if (uri.pathSegments.contains("thumbnails")) "thumbnails" else "files", projection, where, args, null, null, sortOrder).use { cursor ->
                val result = MatrixCursor(cursor.columnNames)
                while (cursor.moveToNext()) {
                    result.addRow((0 until cursor.columnCount).map { i ->
                        when (cursor.getType(i)) {
                            Cursor.FIELD_TYPE_INTEGER -> cursor.getLong(i)
                            Cursor.FIELD_TYPE_NULL -> null
                            else -> cursor.getString(i)
                        }
                    })
                }
                result
            }
        }

    // the type of one item; a whole table has none
    override fun getType(uri: Uri): String? = if (uri.lastPathSegment?.toLongOrNull() == null) null else withFiles(uri, null, null) { db, where, args ->
        db.query("files", arrayOf("mime_type"), where, args, null, null, null).use { if (it.moveToFirst()) it.getString(0) else null }
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
}
