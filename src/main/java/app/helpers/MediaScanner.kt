/*
 * Reads rows from the MediaStore files table, turns those that name existing media files into
 * FileItems, and filters, sorts and groups them for the folder and media grids. Every list starts
 * at query and passes toFileItem, then queryMedia marks favourites. getFilesFrom and
 * getDirectories apply the AppConfig settings, and prepareMedia adds section headers. A scanner
 * keeps its own .nomedia cache and reads the excluded and included folders once, on first use, so
 * one instance does not see later changes to them.
 */
package app.helpers

import android.content.Context
import android.provider.MediaStore
import android.text.format.DateFormat
import android.text.format.DateUtils
import app.config.PreferencesStore
import app.filecommands.AppConfig
import app.filecommands.FileOperations
import app.models.Directory
import app.models.FileItem
import app.models.MediaItem
import app.models.SectionHeader
import app.paths.PathUtils
import java.io.File
import photogallery.gallery.bestgallery.R

/** Finds the media on the storage through the media store, the way a device does, and groups them for the grids. */
class MediaScanner(val context: Context) {
    /**
     * Settings are fetched once, when the scanner is created.
     */
    private val config = AppConfig.getConfig(context)
    /**
     * Maps "<folder>/.nomedia" to whether that file exists. PathUtils fills it during isVisible,
     * so each folder is checked on disk at most once per scanner.
     */
    private val noMediaFolders = HashMap<String, Boolean>()
    private val excluded by lazy { config.getExcludedFolders() }
    private val included by lazy { config.getIncludedFolders() }

    /** Adds a header before each group of media, grouped as the settings say for path (headers only when withHeaders). */
    fun prepareMedia(media: ArrayList<MediaItem>, path: String, withHeaders: Boolean): ArrayList<MediaItem> {
        // Section headers in the input are dropped here, so an already grouped list can be passed
        // in again.
        val files = media.filterIsInstance<FileItem>()
        val grouping = config.getFolderGrouping(path)
        val result = ArrayList<MediaItem>()
        // Without headers, or with grouping off, the files come back in their input order.
        if (!withHeaders || grouping and PreferencesStore.GROUP_BY_NONE != 0) {
            result.addAll(files)
            return result
        }
        // Date groupings are detected up front because their keys and titles are handled as
        // numbers further down.
        val byDay = grouping and (PreferencesStore.GROUP_BY_DATE_TAKEN or PreferencesStore.GROUP_BY_DATE_MODIFIED) != 0
        // The checks run in this order, so a setting with both the date-taken and folder bits
        // groups by date taken.
        val groups = files.groupBy {
            when {
                grouping and PreferencesStore.GROUP_BY_DATE_TAKEN != 0 -> dayStart(it.taken).toString()
                grouping and PreferencesStore.GROUP_BY_DATE_MODIFIED != 0 -> dayStart(it.modified).toString()
                grouping and PreferencesStore.GROUP_BY_FOLDER != 0 -> it.parentPath
                else -> it.type.toString()
            }
        }
        // Day keys are local midnights in milliseconds held as text, so they are sorted as
        // numbers. Folder and type keys are sorted as text.
        val keys = if (byDay) groups.keys.sortedBy { it.toLong() } else groups.keys.sorted()
        // Members keep their input order within a group; GROUP_DESCENDING reverses only the order
        // of the groups.
        for (key in if (grouping and PreferencesStore.GROUP_DESCENDING != 0) keys.reversed() else keys) {
            val title = when {
                byDay -> dayTitle(key.toLong())
                grouping and PreferencesStore.GROUP_BY_FOLDER != 0 -> PathUtils.getFilename(key)
                else -> typeTitle(key.toInt())
            }
            result.add(SectionHeader(title))
            result.addAll(groups.getValue(key))
        }
        return result
    }

    /**
     * The local midnight of time's day in the default time zone: any two times on the same day map
     * to the same key.
     */
    private fun dayStart(time: Long) = java.util.Calendar.getInstance().apply {
        timeInMillis = time
        set(java.util.Calendar.HOUR_OF_DAY, 0)
        set(java.util.Calendar.MINUTE, 0)
        set(java.util.Calendar.SECOND, 0)
        set(java.util.Calendar.MILLISECOND, 0)
    }.timeInMillis

    /**
     * For a photo from the day before today, day plus one day falls today, so it is titled
     * "yesterday". Older days get the medium date format.
     */
    private fun dayTitle(day: Long) = when {
        DateUtils.isToday(day) -> context.getString(R.string.today)
        DateUtils.isToday(day + DateUtils.DAY_IN_MILLIS) -> context.getString(R.string.yesterday)
        else -> DateFormat.getMediumDateFormat(context).format(java.util.Date(day))
    }

    /**
     * Type codes without a title of their own, plain images included, are titled as photos.
     */
    private fun typeTitle(type: Int) = context.getString(when (type) {
        FileItem.TYPE_VIDEO -> R.string.videos
        FileItem.TYPE_GIF -> R.string.gifs
        FileItem.TYPE_RAW -> R.string.raw_images
        FileItem.TYPE_SVG -> R.string.svgs
        FileItem.TYPE_PORTRAIT -> R.string.portraits
        else -> R.string.photos
    })

    /**
     * The media of a folder, of "favorites", of "recycle_bin", or of every folder (showAll), as the settings
     * filter and sort them; a picker of images or of videos gets only those.
     */
    fun getFilesFrom(path: String, isPickImage: Boolean, isPickVideo: Boolean, showAll: Boolean): ArrayList<FileItem> {
        // The special folder names are checked before showAll, so "favorites" and "recycle_bin"
        // give their own media even when showAll is set. For a plain folder, LIKE keeps rows one
        // level below path. Because _ and % in a folder name act as LIKE wildcards, the parentPath
        // check keeps only the folder's own files.
        val media = when {
            path == "recycle_bin" -> getRecycleBinMedia()
            path == "favorites" -> queryMedia(null, null).filter { it.isFavorite }
            showAll -> queryMedia(null, null)
            else -> queryMedia("${MediaStore.MediaColumns.DATA} LIKE ? AND ${MediaStore.MediaColumns.DATA} NOT LIKE ?", arrayOf("$path/%", "$path/%/%"))
                .filter { it.parentPath == path }
        }
        // The media-type mask from the settings applies only when no picker restricts the type.
        val filter = config.getMediaType()
        // Recycle bin items skip the visibility test, but the type tests still apply to them.
        val shown = media.filter {
            (path == "recycle_bin" || isVisible(it.path)) && when {
                isPickImage -> !it.isVideo()
                isPickVideo -> it.isVideo()
                else -> it.type and filter != 0
            }
        }
        // The all-media view's sorting is stored under "show_all", and each folder's under its own
        // path.
        val sorting = config.getFolderSorting(if (showAll) "show_all" else path)
        return ArrayList(shown.sortedWith(comparator(sorting, { it.name }, { it.modified }, { it.taken }, { it.size })))
    }

    /** The folders holding media, with their count, size, dates and cover, and the favorites and recycle bin when they hold any. */
    fun getDirectories(): ArrayList<Directory> {
        // The single "show_all" sorting picks the cover of every folder.
        val sorting = config.getFolderSorting("show_all")
        val directories = ArrayList<Directory>()
        val media = queryMedia(null, null)
        // Every folder holding at least one media file gets one entry, named after its last path
        // segment.
        media.groupBy { it.parentPath }.forEach { (folder, files) ->
            directories.add(summary(folder, PathUtils.getFilename(folder), files, sorting, 0))
        }
        val favorites = media.filter { it.isFavorite }
        // The special folders are added only when they are not empty; the recycle bin also needs
        // its setting enabled.
        if (favorites.isNotEmpty()) directories.add(summary("favorites", context.getString(R.string.favorites), favorites, sorting, Directory.TYPE_DIRECT))
        val deleted = getRecycleBinMedia()
        if (deleted.isNotEmpty() && config.isRecycleBinEnabled()) {
            directories.add(summary("recycle_bin", context.getString(R.string.recycle_bin), deleted, sorting, Directory.TYPE_DIRECT))
        }
        return directories
    }

    private fun summary(path: String, name: String, media: List<FileItem>, sorting: Int, type: Int): Directory {
        // first() never meets an empty list here: groupBy makes no empty groups, and the special
        // folders are checked for emptiness before this is called.
        val cover = media.sortedWith(comparator(sorting, { it.name }, { it.modified }, { it.taken }, { it.size })).first()
        // The dates are the newest among the media. mediaTypes or-s the type codes together, so
        // photos (1) plus videos (2) give 3.
        return Directory(null, path, cover.path, name, media.size, media.maxOf { it.modified }, media.maxOf { it.taken },
            media.sumOf { it.size }, media.fold(0) { types, it -> types or it.type }, type)
    }

    /** The folders that hold a .nomedia file. */
    fun getNoMediaFolders(): ArrayList<String> {
        val folders = ArrayList<String>()
        // Stale rows are dropped by the existence check. Each hit adds the folder that holds the
        // .nomedia file.
        query("${MediaStore.MediaColumns.DATA} LIKE ?", arrayOf("%/.nomedia")) { path, _, _, _, _ ->
            if (File(path).exists()) folders.add(PathUtils.getParentPath(path))
        }
        return folders
    }

    /** The medium at path as the file is now, or null when it is gone or no medium. */
    fun getFileItem(path: String): FileItem? {
        val file = File(path)
        // Reads the length and modification time from disk; taken falls back to modified and the
        // duration is 0. The result is null for a missing path, a folder or a non-media name.
        return if (file.isFile) toFileItem(path, file.lastModified(), 0L, file.length(), 0) else null
    }

    private fun getRecycleBinMedia(): List<FileItem> {
        val binPath = FileOperations.getRecycleBinPath(context)
        // Stored paths start with "recycle_bin" and are rebased onto the real bin folder, so
        // "recycle_bin/a.jpg" becomes "<bin>/a.jpg". The DAO's items are changed in place, and
        // those whose file is gone are dropped.
        return AppConfig.getMediaDao(context).getDeletedItems().mapNotNull { item ->
            item.path = binPath + item.path.removePrefix("recycle_bin")
            item.takeIf { File(it.path).exists() }
        }
    }

    private fun queryMedia(selection: String?, args: Array<String>?): List<FileItem> {
        // A set makes each per-row favourite lookup take constant time.
        val favorites = AppConfig.getFavoritePaths(context).toSet()
        val media = ArrayList<FileItem>()
        query(selection, args) { path, modified, taken, size, duration ->
            toFileItem(path, modified, taken, size, duration)?.let {
                it.isFavorite = path in favorites
                media.add(it)
            }
        }
        return media
    }

    private fun query(selection: String?, args: Array<String>?, row: (String, Long, Long, Long, Int) -> Unit) {
        // DATA is the file path, from which every other value is keyed.
        val projection = arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.DATE_TAKEN,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DURATION)
        // No sort order is given, so rows come in the provider's order. A null cursor yields
        // nothing, and use closes the cursor afterwards.
        context.contentResolver.query(MediaStore.Files.getContentUri("external"), projection, selection, args, null)?.use {
            while (it.moveToNext()) {
                // Rows without a path are skipped.
                val path = it.getString(0) ?: continue
                // DATE_MODIFIED is in seconds and is scaled to milliseconds, and DATE_TAKEN is
                // already in milliseconds. DURATION goes from milliseconds to whole seconds, so
                // 90500 becomes 90.
                row(path, it.getLong(1) * 1000, it.getLong(2), it.getLong(3), (it.getLong(4) / 1000).toInt())
            }
        }
    }

    // a media file that exists, with the file's own values where the media store has none
    private fun toFileItem(path: String, modified: Long, taken: Long, size: Long, duration: Int): FileItem? {
        val file = File(path)
        // Rows with non-media names, or whose file is no longer on disk, give null.
        if (!PathUtils.isMediaFile(path) || !file.isFile) return null
        // The first match wins: "portrait.dng" inside an IMG_ folder counts as a raw, not a
        // portrait.
        val type = when {
            PathUtils.isVideo(path) -> FileItem.TYPE_VIDEO
            PathUtils.isGif(path) -> FileItem.TYPE_GIF
            PathUtils.isSvg(path) -> FileItem.TYPE_SVG
            PathUtils.isRaw(path) -> FileItem.TYPE_RAW
            PathUtils.isPortrait(path) -> FileItem.TYPE_PORTRAIT
            else -> FileItem.TYPE_IMAGE
        }
        // A zero from the media store means no value, so that field comes from the file instead.
        // taken then falls back to the final modified time.
        val lastModified = if (modified > 0) modified else file.lastModified()
        return FileItem(null, file.name, path, PathUtils.getParentPath(path), lastModified, if (taken > 0) taken else lastModified,
            if (size > 0) size else file.length(), type, duration, false, 0L)
    }

    // hidden (a dot name or a .nomedia file on the way up) and excluded folders stay out unless shown or included
    private fun isVisible(path: String): Boolean {
        val folder = PathUtils.getParentPath(path)
        // A folder on the included list shows its hidden content even when the setting hides
        // hidden files.
        val showHidden = config.shouldShowHidden() || PathUtils.isInIncludedFolder(folder, included)
        // The file's own dot name is tested here. The folder chain is left to PathUtils, which
        // records its .nomedia disk checks into noMediaFolders.
        return (showHidden || !PathUtils.getFilename(path).startsWith(".")) &&
            PathUtils.shouldFolderBeVisible(folder, excluded, included, showHidden, noMediaFolders) { key, hasNoMedia -> noMediaFolders[key] = hasNoMedia }
    }

    companion object {
        /** Orders items as a sorting value of the settings says. */
        @JvmStatic
        fun <T> comparator(sorting: Int, name: (T) -> String, modified: (T) -> Long, taken: (T) -> Long, size: (T) -> Long): Comparator<T> {
            // Random order draws one number per item and keeps it in keys, so the order stays
            // consistent throughout one sort. Equal items share a number, and SORT_DESCENDING does
            // not apply to random order.
            if (sorting and PreferencesStore.SORT_BY_RANDOM != 0) {
                val keys = HashMap<T, Double>()
                return compareBy { keys.getOrPut(it) { Math.random() } }
            }
            val comparator: Comparator<T> = when {
                // The criteria are tried in this order, so with both the name and size bits set,
                // name wins, and modified is the default. Names compare without regard to case.
                sorting and PreferencesStore.SORT_BY_NAME != 0 -> compareBy(String.CASE_INSENSITIVE_ORDER, name)
                sorting and PreferencesStore.SORT_BY_DATE_TAKEN != 0 -> compareBy(taken)
                sorting and PreferencesStore.SORT_BY_SIZE != 0 -> compareBy(size)
                else -> compareBy(modified)
            }
            return if (sorting and PreferencesStore.SORT_DESCENDING != 0) comparator.reversed() else comparator
        }
    }
}
