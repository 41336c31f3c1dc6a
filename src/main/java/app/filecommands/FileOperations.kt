/*
 * Works out which volume a path lies on (internal storage, SD card or USB drive) and writes,
 * creates and deletes files there. It uses plain java.io.File calls or the Storage Access
 * Framework tree stored in settings. usesDocumentTree is the switch: SD card and USB paths go
 * through DocumentsContract unless the app has all-files access. A document id joins the tree's
 * volume id with the path relative to getStorageRoot, so that classification must be right before
 * any document call. It also talks to the media store, for scanning paths and for finding content
 * uris.
 */
package app.filecommands

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.documentfile.provider.DocumentFile
import app.helpers.TaskRunner
import app.models.FolderEntry
import app.paths.PathUtils
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import photogallery.gallery.bestgallery.R

object FileOperations {
    /** Folders that only the SAF gives access to on Android 11+, relative to a storage root. */
    @JvmField
    val restrictedPaths = listOf("Android/data", "Android/obb")

    @JvmStatic
    fun getRecycleBinPath(context: Context) = File(context.filesDir, ".trash").absolutePath

    @JvmStatic
    fun getInternalStoragePath(context: Context): String = Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')

    /**
     * Index 0 of getExternalFilesDirs is the primary volume, so it is dropped. Each other app
     * folder is cut at "/Android/data", e.g. "/storage/ABCD-1234/Android/data/pkg/files" gives
     * "/storage/ABCD-1234". The result is "" when no second volume is mounted.
     */
    @JvmStatic
    fun getSdCardPath(context: Context): String = context.getExternalFilesDirs(null).drop(1).filterNotNull()
        .map { it.absolutePath.substringBefore("/Android/data") }.firstOrNull { it != getInternalStoragePath(context) } ?: ""

    @JvmStatic
    fun getOtgPath(context: Context): String = AppConfig.getConfig(context).getOtgPath().trimEnd('/')

    /**
     * Matching the root itself or root plus "/" keeps a sibling such as "/storage/ABCD-12345" from
     * matching "/storage/ABCD-1234"; an empty root never matches.
     */
    @JvmStatic
    fun isOnSdCard(context: Context, path: String) = getSdCardPath(context).let { it.isNotEmpty() && (path == it || path.startsWith("$it/")) }

    @JvmStatic
    fun isOnOtg(context: Context, path: String) = getOtgPath(context).let { it.isNotEmpty() && (path == it || path.startsWith("$it/")) }

    @JvmStatic
    fun getStorageRoot(context: Context, path: String) = when {
        // The SD card is tested before USB, and any path on neither falls back to internal
        // storage.
        isOnSdCard(context, path) -> getSdCardPath(context)
        isOnOtg(context, path) -> getOtgPath(context)
        else -> getInternalStoragePath(context)
    }

    @JvmStatic
    fun isRootFolder(context: Context, path: String) = path.trimEnd('/').let {
        // A trailing slash is trimmed first, so "/storage/emulated/0/" still matches the internal
        // root; an empty path counts as a root too.
        it.isEmpty() || it == getInternalStoragePath(context) || it == getSdCardPath(context) || it == getOtgPath(context)
    }

    /** The path with its storage root shown by name: "Internal/DCIM". */
    @JvmStatic
    fun humanizePath(context: Context, path: String): String {
        val root = getStorageRoot(context, path)
        val name = context.getString(when {
            root == getSdCardPath(context) -> R.string.sd_card
            root == getOtgPath(context) -> R.string.usb
            else -> R.string.internal
        })
        // The root prefix is swapped for the localized volume name, e.g. the internal root
        // followed by "/DCIM" becomes that name followed by "/DCIM".
        return path.replaceFirst(root, name)
    }

    /** The tree uri granted through the SAF for the storage holding [path]. */
    @JvmStatic
    fun getTreeUri(context: Context, path: String): String = AppConfig.getConfig(context).accessUri

    @JvmStatic
    fun getDocumentId(context: Context, path: String): String {
        // Example: tree document id "ABCD-1234:" and path "/storage/ABCD-1234/DCIM/a.jpg" give
        // "ABCD-1234:DCIM/a.jpg"; only the volume part before the colon is kept from the tree id.
        val treeId = DocumentsContract.getTreeDocumentId(Uri.parse(getTreeUri(context, path)))
        val relative = path.removePrefix(getStorageRoot(context, path)).trim('/')
        return "${treeId.substringBefore(':')}:$relative"
    }

    private fun documentUri(context: Context, path: String) =
        DocumentsContract.buildDocumentUriUsingTree(Uri.parse(getTreeUri(context, path)), getDocumentId(context, path))

    @JvmStatic
    fun getDocumentFile(context: Context, path: String): DocumentFile? = try {
        DocumentFile.fromTreeUri(context, documentUri(context, path))
    } catch (e: Exception) {
        null
    }

    /** SD card and USB files are written through the granted folder tree unless the app has all-files access. */
    private fun usesDocumentTree(context: Context, path: String) =
        !StorageChecks.hasAllFilesAccess() && (isOnSdCard(context, path) || isOnOtg(context, path))

    private fun createDocument(context: Context, path: String, mimeType: String) = DocumentsContract.createDocument(context.contentResolver,
        documentUri(context, PathUtils.getParentPath(path)), mimeType, PathUtils.getFilename(path))

    @JvmStatic
    fun createFolder(context: Context, path: String): Boolean = try {
        // Recursion climbs the parents until one already exists as a directory, then creates each
        // missing level on the way back down. Any exception makes the whole result false.
        File(path).isDirectory || if (usesDocumentTree(context, path)) {
            createFolder(context, PathUtils.getParentPath(path)) && createDocument(context, path, DocumentsContract.Document.MIME_TYPE_DIR) != null
        } else {
            File(path).mkdirs()
        }
    } catch (e: Exception) {
        false
    }

    /** A stream that writes the file at [path], created (with its folders) when missing. */
    @JvmStatic
    fun getOutputStream(context: Context, path: String): OutputStream? = try {
        // The parent folders are created first; if that fails no stream is opened.
        if (!createFolder(context, PathUtils.getParentPath(path))) {
            null
        } else if (usesDocumentTree(context, path)) {
            // An existing file is opened through its document uri; a missing one is created as a
            // generic binary document, and a null uri from that yields null.
            val uri = if (File(path).exists()) documentUri(context, path) else createDocument(context, path, "application/octet-stream")
            uri?.let { context.contentResolver.openOutputStream(it) }
        } else {
            FileOutputStream(path)
        }
    } catch (e: Exception) {
        null
    }

    /** Deletes the file, or the folder with its content when [allowFolder]. */
    @JvmStatic
    fun delete(context: Context, path: String, allowFolder: Boolean): Boolean {
        val file = File(path)
        // A folder is refused unless allowFolder is set; for plain files deleteRecursively removes
        // the folder together with its content.
        if (file.isDirectory && !allowFolder) return false
        return if (usesDocumentTree(context, path)) getDocumentFile(context, path)?.delete() == true else file.deleteRecursively()
    }

    /** Whether writing [path] needs a SAF grant that is not there yet: an SD card or OTG path without all-files access. */
    @JvmStatic
    fun needsDocumentAccess(context: Context, path: String) = !StorageChecks.hasAllFilesAccess() &&
        (isOnSdCard(context, path) || isOnOtg(context, path)) && getTreeUri(context, path).isEmpty()

    /** On Android 11+ the Android/data and Android/obb folders are reachable through the SAF only. */
    @JvmStatic
    fun isRestrictedSdk30Path(context: Context, path: String) = TaskRunner.isSdk30Plus() &&
        restrictedPaths.any { path.removePrefix(getStorageRoot(context, path)).trim('/').startsWith(it) }

    @JvmStatic
    fun fileExists(context: Context, path: String, otgPath: String?) =
        if (otgPath != null && otgPath.isNotEmpty() && path.startsWith(otgPath)) getDocumentFile(context, path)?.exists() == true
        else File(path).exists()

    @JvmStatic
    fun isDirectory(context: Context, path: String) =
        if (isOnOtg(context, path)) getDocumentFile(context, path)?.isDirectory == true else File(path).isDirectory

    @JvmStatic
    fun isOtgMounted(context: Context) = getOtgRoots(context).isNotEmpty()

    /** Roots of the mounted removable volumes that are not the SD card: USB drives. */
    @JvmStatic
    fun getOtgRoots(context: Context): Array<String> = File("/storage").listFiles().orEmpty()
        .filter { it.isDirectory && it.canRead() && it.absolutePath != getSdCardPath(context) && it.name != "emulated" && it.name != "self" }
        .map { it.absolutePath }.toTypedArray()

    @JvmStatic
    fun scanPaths(context: Context, paths: List<String>, callback: (() -> Any?)?) {
        // With no paths, MediaScannerConnection would never call back, so the callback runs right
        // away.
        if (paths.isEmpty()) {
            callback?.invoke()
            return
        }
        // Each scanned path decrements the counter, so the callback runs once, after the last scan
        // reports.
        var left = paths.size
        MediaScannerConnection.scanFile(context.applicationContext, paths.toTypedArray(), null) { _, _ ->
            if (--left == 0) callback?.invoke()
        }
    }

    /** The media store uris of [items]: the files that need a media store grant before they are changed. */
    @JvmStatic
    fun filterItems(context: Context, items: List<FolderEntry>): ArrayList<Uri> {
        val uris = ArrayList<Uri>()
        val contentUri = MediaStore.Files.getContentUri("external")
        for (item in items) {
            try {
                // A row is matched by its DATA path; files unknown to the media store, or whose
                // query throws, are left out, so the list can be shorter than items.
                context.contentResolver.query(contentUri, arrayOf(MediaStore.Files.FileColumns._ID), "${MediaStore.Files.FileColumns.DATA} = ?", arrayOf(item.path), null)?.use {
                    if (it.moveToFirst()) uris.add(Uri.withAppendedPath(contentUri, it.getLong(0).toString()))
                }
            } catch (e: Exception) {
            }
        }
        return uris
    }

    /** The file as a FolderEntry, with its size and modification time. */
    @JvmStatic
    fun toFolderEntry(file: File, context: Context) = FolderEntry(file.absolutePath, file.name, file.isDirectory, file.list()?.size ?: 0, file.length(), file.lastModified(), 0)
}
