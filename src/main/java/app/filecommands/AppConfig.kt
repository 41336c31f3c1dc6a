/*
 * Static helpers that any screen calls with a Context, covering settings, the Room DAOs, toasts,
 * permission checks, system bar sizes, media metadata and media store queries. Nothing is cached
 * here: each call builds a new PreferencesStore or goes through GalleryDatabase.getInstance for a
 * DAO. Favorite and path changes write both the favorites table and the media table, so the two
 * stay in step. Metadata reads share withRetriever, which always releases the retriever and turns
 * any failure into null.
 */
package app.filecommands

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.TypedValue
import android.view.WindowManager
import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat
import app.config.PreferencesStore
import app.database.room.Favorite
import app.database.room.GalleryDatabase
import app.helpers.MediaScanner
import app.models.Directory
import app.paths.PathUtils
import app.toast.ToastHelper
import java.io.File
import photogallery.gallery.bestgallery.R

/** The app's settings, database and device facts, for any Context. */
object AppConfig {
    /**
     * A new PreferencesStore is built on every call.
     */
    @JvmStatic
    fun getConfig(context: Context) = PreferencesStore(context)

    @JvmStatic
    fun get(context: Context) = getConfig(context)

    /**
     * The helper gets the Application rather than the caller's Context; long picks the longer
     * toast duration.
     */
    @JvmStatic
    fun showToast(context: Context, msg: String, iconRes: Int?, background: Drawable?, long: Boolean) =
        ToastHelper(context.applicationContext as Application).show(msg, iconRes, background, long)

    /**
     * Shows the exception's toString, with the fail icon on a red background, for the long
     * duration.
     */
    @JvmStatic
    fun showErrorToast(context: Context, e: Exception) =
        showToast(context, e.toString(), R.drawable.ic_toast_fail, ContextCompat.getDrawable(context, R.drawable.bg_toast_red), true)

    @JvmStatic
    fun getMediaDao(context: Context) = GalleryDatabase.getInstance(context).mediaDao()

    @JvmStatic
    fun getDirectoryDao(context: Context) = GalleryDatabase.getInstance(context).directoryDao()

    @JvmStatic
    fun getFavoritesDao(context: Context) = GalleryDatabase.getInstance(context).favoritesDao()

    /** 1 reads the media, 2 writes the storage, 18 reads images (Android 13+). */
    @JvmStatic
    fun hasPermission(context: Context, permissionId: Int): Boolean {
        // On Android 13+ id 1 asks for READ_MEDIA_IMAGES, and older versions ask for
        // READ_EXTERNAL_STORAGE; any id other than 1 or 2 falls to READ_MEDIA_IMAGES.
        val permission = when (permissionId) {
            1 -> if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
            2 -> Manifest.permission.WRITE_EXTERNAL_STORAGE
            else -> Manifest.permission.READ_MEDIA_IMAGES
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        // getIdentifier returns 0 when the platform has no such dimen, so the height is 0 then.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun getActionBarHeight(context: Context): Int {
        val value = TypedValue()
        // Gives 0 when the theme does not define actionBarSize; otherwise the complex dimension is
        // converted to pixels for this display's density.
        return if (context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
        } else 0
    }

    // the screen's real size less the part the app gets: the navigation bar
    @Suppress("DEPRECATION")
    private fun navigationBarSize(context: Context): Point {
        // The difference is the navigation bar: with a real size of 1080x2400 and a usable size of
        // 1080x2274 this gives (0, 126); in landscape with a side bar x is nonzero instead.
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val usable = Point().also { display.getSize(it) }
        val real = Point().also { display.getRealSize(it) }
        return Point(real.x - usable.x, real.y - usable.y)
    }

    @JvmStatic
    fun getNavigationBarHeight(context: Context) = navigationBarSize(context).y

    @JvmStatic
    fun getNavigationBarWidth(context: Context) = navigationBarSize(context).x

    /**
     * True when the bar takes room on either axis, so a side bar in landscape counts too.
     */
    @JvmStatic
    fun hasNavigationBar(context: Context) = navigationBarSize(context).let { it.x > 0 || it.y > 0 }

    @JvmStatic
    fun isPortraitMode(context: Context) = context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    @JvmStatic
    fun getMimeType(context: Context, uri: Uri, path: String): String = context.contentResolver.getType(uri)
        ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(PathUtils.getFilenameExtension(path).lowercase())
        ?: "*/*"

    /**
     * Any exception from setDataSource or from block yields null, and the finally clause releases
     * the retriever on every path.
     */
    private fun <T> withRetriever(path: String, block: (MediaMetadataRetriever) -> T?): T? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            block(retriever)
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }

    @JvmStatic
    fun getResolution(context: Context, path: String): Point? = if (PathUtils.isVideo(path)) {
        withRetriever(path) {
            // Both values must parse as Int, or the result is null rather than a half-filled
            // Point.
            val width = it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull()
            val height = it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull()
            if (width != null && height != null) Point(width, height) else null
        }
    } else {
        PathUtils.getImageResolution(context, path)
    }

    /** In seconds. */
    @JvmStatic
    fun getVideoDuration(context: Context, path: String): Int? = withRetriever(path) {
        // The metadata is in milliseconds and is rounded to the nearest second, so 1499 gives 1
        // and 1500 gives 2; a missing or unparsable value gives null.
        it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()?.let { ms -> Math.round(ms / 1000f) }
    }

    @JvmStatic
    fun getPicturesPath(context: Context): String =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath

    @JvmStatic
    fun areAnimationsEnabled(context: Context) =
        Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f

    @JvmStatic
    fun getFavoritePaths(context: Context) = ArrayList(getFavoritesDao(context).getFavoritePaths())

    @JvmStatic
    fun updateFavorite(context: Context, path: String, isFavorite: Boolean) {
        // Both tables change: the favorites table gains or loses the path, then the media row's
        // favorite flag is set to match.
        if (isFavorite) {
            getFavoritesDao(context).insert(Favorite(null, path))
        } else {
            getFavoritesDao(context).deleteFavoritePath(path)
        }
        getMediaDao(context).updateFavorite(path, isFavorite)
    }

    @JvmStatic
    fun sortDirectories(context: Context, directories: ArrayList<Directory>): ArrayList<Directory> {
        // Sorting order comes from the stored directory sorting setting, and the lambdas give the
        // comparator each key it may sort by: name, modified, taken and size.
        val comparator = MediaScanner.comparator<Directory>(getConfig(context).getDirectorySorting(), { it.name }, { it.modified }, { it.taken }, { it.size })
        // sortedWith returns a new list, so the list passed in keeps its order.
        return ArrayList(directories.sortedWith(comparator))
    }

    @JvmStatic
    fun storeDirectories(context: Context, directories: ArrayList<Directory>) = getDirectoryDao(context).insertAll(directories)

    /** The folders cached in the database. */
    @JvmStatic
    fun getStoredFolders(context: Context) = getDirectoryDao(context).getAll()

    /** The media cached in the database, without the recycle bin. */
    @JvmStatic
    fun getStoredMedia(context: Context) = ArrayList(getMediaDao(context).getAll())

    @JvmStatic
    fun getNoMediaFolders(context: Context) = MediaScanner(context).getNoMediaFolders()

    /** The file at path was written or removed: its row in the media table follows it. */
    @JvmStatic
    fun notifyPathChanged(context: Context, path: String) {
        // When the scanner yields no item (the file is gone or not media), the row for that path
        // is deleted; otherwise it is inserted again with fresh data.
        val item = MediaScanner(context).getFileItem(path)
        if (item != null) getMediaDao(context).insert(item) else getMediaDao(context).deleteMediumPath(path)
    }

    /** Removes a medium's row; one in the recycle bin is stored under "recycle_bin". */
    @JvmStatic
    fun deleteEntry(context: Context, path: String) =
        getMediaDao(context).deleteMediumPath(path.replaceFirst(FileOperations.getRecycleBinPath(context), "recycle_bin"))

    /** Hides the file from the gallery: it gets a leading dot, in the folder and in the media table. */
    @JvmStatic
    fun applyProtection(context: Context, path: String, fileName: String) {
        val parent = PathUtils.getParentPath(path)
        // Example: path "/x/DCIM/a.jpg" with fileName "a.jpg" gives "/x/DCIM/.a.jpg"; the new name
        // is built from fileName, not from the path's own name.
        val newPath = "$parent/.$fileName"
        // The media row is only rewritten when the rename on disk succeeded, so a failed rename
        // leaves the table unchanged.
        if (File(path).renameTo(File(newPath))) {
            getMediaDao(context).updateMediumPath(path, ".$fileName", newPath, parent)
        }
    }

    private fun newestMedium(context: Context, column: String): Long {
        // Only image and video rows are counted, and the descending sort puts the newest value of
        // column in the first row.
        val selection = "${MediaStore.Files.FileColumns.MEDIA_TYPE} = ? OR ${MediaStore.Files.FileColumns.MEDIA_TYPE} = ?"
        val args = arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(), MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
        return try {
            // Yields 0 when the query returns no cursor, no rows, or throws.
            context.contentResolver.query(MediaStore.Files.getContentUri("external"), arrayOf(column), selection, args, "$column DESC")
                ?.use { if (it.moveToFirst()) it.getLong(0) else 0L } ?: 0L
        } catch (e: Exception) {
            0L
        }
    }

    @JvmStatic
    fun getLastMediaId(context: Context) = newestMedium(context, MediaStore.Files.FileColumns._ID)

    @JvmStatic
    fun getLastMediaTimestamp(context: Context) = newestMedium(context, MediaStore.Files.FileColumns.DATE_MODIFIED)
}
