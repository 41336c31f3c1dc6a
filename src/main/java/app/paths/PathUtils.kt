/*
 * String helpers for storage paths. They split names and parents, classify media by extension,
 * decide folder visibility from include, exclude, dot and .nomedia rules, and build Android/data
 * document URIs. The .nomedia lookups read a cache map owned by the caller, and the caller fills
 * it through callbacks.
 */
package app.paths

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import app.filecommands.FileOperations
import app.filecommands.StorageUtils
import java.io.File

object PathUtils {
    private val photoExtensions = arrayOf(".jpg", ".png", ".jpeg", ".bmp", ".webp", ".heic", ".heif", ".avif")
    private val videoExtensions = arrayOf(".mp4", ".mkv", ".webm", ".avi", ".3gp", ".mov", ".m4v", ".3gpp")
    private val rawExtensions = arrayOf(".dng", ".orf", ".nef", ".arw", ".rw2", ".cr2", ".cr3")

    /**
     * A case-insensitive suffix test, so "A.JPG" matches ".jpg".
     */
    private fun String.hasExtension(extensions: Array<String>) = extensions.any { endsWith(it, true) }

    /**
     * Returns the text after the last slash, so "/a/b.jpg" gives "b.jpg". A path with no slash
     * comes back whole, and a trailing slash gives "".
     */
    @JvmStatic
    fun getFilename(path: String) = path.substringAfterLast('/')

    /**
     * Trailing slashes are removed first, so "/a/b/" gives "/a", while "/a" and "a" give "".
     */
    @JvmStatic
    fun getParentPath(path: String) = path.trimEnd('/').substringBeforeLast('/', "")

    /**
     * Only the last dot of the file name counts: "x.tar.gz" gives "gz", and a name with no dot
     * gives "".
     */
    @JvmStatic
    fun getFilenameExtension(path: String) = getFilename(path).substringAfterLast('.', "")

    @JvmStatic
    fun isVideo(path: String) = path.hasExtension(videoExtensions)

    @JvmStatic
    fun isGif(path: String) = path.endsWith(".gif", true)

    @JvmStatic
    fun isSvg(path: String) = path.endsWith(".svg", true)

    @JvmStatic
    fun isRaw(path: String) = path.hasExtension(rawExtensions)

    /** A shot of a portrait burst: a "portrait" file inside an IMG_… folder. */
    @JvmStatic
    fun isPortrait(path: String) = getFilename(path).contains("portrait", true) &&
        getFilename(getParentPath(path)).startsWith("img_", true)

    @JvmStatic
    fun isMediaFile(path: String) = path.hasExtension(photoExtensions) || isVideo(path) || isGif(path) || isRaw(path) || isSvg(path) || isPortrait(path)

    /** A storage root or one of its standard folders, which are never deleted as empty folders. */
    @JvmStatic
    fun isSystemFolder(path: String): Boolean {
        val parent = getParentPath(path)
        val standard = arrayOf(Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_MOVIES,
            Environment.DIRECTORY_DOWNLOADS, Environment.DIRECTORY_DOCUMENTS, Environment.DIRECTORY_MUSIC, "Android")
        // && binds tighter than ||, so each clause stands alone. "<root>/DCIM" counts, because its
        // parent is the storage root and DCIM is on the list, but "<root>/DCIM/Camera" does not.
        // "/" trims to "" and counts as well.
        return path.trimEnd('/').isEmpty() || parent == Environment.getExternalStorageDirectory().absolutePath && getFilename(path) in standard ||
            File(path).absolutePath == Environment.getExternalStorageDirectory().absolutePath
    }

    @JvmStatic
    fun getImageResolution(context: Context, path: String): Point? {
        // inJustDecodeBounds makes BitmapFactory read only the header and fill outWidth and
        // outHeight, without allocating pixels.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        try {
            if (path.startsWith("content://")) {
                context.contentResolver.openInputStream(Uri.parse(path))?.use { BitmapFactory.decodeStream(it, null, options) }
            } else {
                BitmapFactory.decodeFile(path, options)
            }
        } catch (e: Exception) {
            // Any failure to open or read the image gives null.
            return null
        }
        // An image that cannot be decoded leaves the sizes non-positive, which also gives null.
        return if (options.outWidth > 0 && options.outHeight > 0) Point(options.outWidth, options.outHeight) else null
    }

    @JvmStatic
    fun getDistinctPath(path: String): String = try {
        // The canonical form resolves ".", ".." and symbolic links, and lowercasing makes
        // comparisons ignore case. If canonicalPath throws, only the lowercased text is used.
        File(path).canonicalPath.lowercase()
    } catch (e: Exception) {
        path.lowercase()
    }

    /**
     * Requiring "$it/" stops the included folder "/a/b" from matching "/a/bc", while an equal path
     * still matches.
     */
    @JvmStatic
    fun isInIncludedFolder(path: String, includedFolders: Set<String>) =
        includedFolders.any { path == it || path.startsWith("$it/") }

    /** Whether the folder or one of its parents holds a .nomedia file; each answer found is handed to [callback]. */
    @JvmStatic
    fun containsNoMediaFile(path: String, noMediaFolders: Map<String, Boolean>, callback: (String, Boolean) -> Any?): Boolean {
        // Walks up one folder at a time until it reaches "" or "/". For "/s/A/B" it checks /s/A/B,
        // then /s/A, then /s, stopping at the first hit.
        var folder = path
        while (folder.isNotEmpty() && folder != "/") {
            // The cache is keyed by the .nomedia file's path. Only disk checks are reported to
            // callback, with the bare folder, so the caller must store them under the same key
            // form for later lookups to hit.
            val known = noMediaFolders["$folder/.nomedia"]
            val hasNoMedia = known ?: File(folder, ".nomedia").exists().also { callback(folder, it) }
            if (hasNoMedia) return true
            folder = getParentPath(folder)
        }
        return false
    }

    @JvmStatic
    fun shouldFolderBeVisible(path: String, excludedFolders: Set<String>, includedFolders: Set<String>, showHidden: Boolean,
                              noMediaFolders: Map<String, Boolean>, callback: (String, Boolean) -> Any?): Boolean {
        // The order matters: an included folder wins over an exclusion and over dot or .nomedia
        // hiding. With "/s/A" included and "/s" excluded, "/s/A/B" stays visible.
        if (path.isEmpty()) return false
        if (isInIncludedFolder(path, includedFolders)) return true
        if (excludedFolders.any { path == it || path.startsWith("$it/") }) return false
        // When hidden folders are shown, dot segments and .nomedia files no longer hide anything,
        // but exclusions still do.
        if (showHidden) return true
        // The wrapper appends "/.nomedia", so what callback stores matches the key that
        // containsNoMediaFile reads.
        return !path.split('/').any { it.startsWith('.') } && !containsNoMediaFile(path, noMediaFolders) { folder, hasNoMedia -> callback("$folder/.nomedia", hasNoMedia) }
    }

    /** The document of the storage's Android/data folder that holds [path], for the SAF grant of Android 11+. */
    @JvmStatic
    fun buildDocumentUri(context: Context, path: String) = buildDocumentUri(StorageUtils.resolveStorageType(context, path), context, path)

    /** The same, on the storage [volume] (StorageUtils.resolveStorageType). */
    @JvmStatic
    fun buildDocumentUri(volume: String, context: Context, path: String): Uri {
        // Keeps the first two folders under the storage root. "<root>/Android/data/pkg/a.jpg"
        // becomes "Android/data", which gives the document id "primary:Android/data" on internal
        // storage.
        val folder = path.removePrefix(FileOperations.getStorageRoot(context, path)).trim('/').split('/').take(2).joinToString("/")
        return DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "$volume:$folder")
    }
}
