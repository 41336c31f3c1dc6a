/*
 * Serves as the base activity: it caches view lookups, asks for storage access before writes and
 * runs copy or move jobs. Each access request stores its callback in a field
 * (pendingStorageCallback, mediaStoreCallback or permissionCallback) and starts a system screen.
 * onActivityResult or onRequestPermissionsResult then takes that callback, clears the field and
 * invokes it with the result. copyMoveFiles works on a background thread, then shows a toast and
 * calls copyMoveCallback on the UI thread.
 */
package app.callbacks2

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.filecommands.AppConfig
import app.filecommands.FileOperations
import app.helpers.TaskRunner
import app.models.FolderEntry
import app.paths.PathUtils
import java.io.File
import photogallery.gallery.bestgallery.R

/** The app's base activity: a view cache, storage access (SAF, media store grants, permissions) and the copy/move worker. */
open class ActivityHost : AppCompatActivity(), ActivityBase {
    /**
     * Maps a view id to its view; getCachedView fills it.
     */
    private val cachedViews = HashMap<Int, View>()
    private var scrollToolbar: View? = null
    /**
     * The caller waiting for the media store answer. Only one waits at a time, and a new request
     * replaces it.
     */
    private var mediaStoreCallback: ((Boolean) -> Any?)? = null

    /** Gets the destination once a copy or move has finished. */
    @JvmField
    var copyMoveCallback: ((String) -> Any?)? = null

    /** The file last created through the document picker. */
    @JvmField
    var createdDocument: Uri? = null

    /** Gets the answer to the media permission request. */
    @JvmField
    var permissionCallback: ((Boolean) -> Any?)? = null

    /**
     * Null results are not cached, so a view added to the layout later is still found.
     */
    open fun getCachedView(id: Int): View? = cachedViews[id] ?: findViewById<View>(id)?.also { cachedViews[id] = it }

    fun findViewCached(id: Int) = getCachedView(id)

    fun findCachedViewById(id: Int) = getCachedView(id)

    /** Runs [callback] with true once [path] may be written: an SD card or USB path first needs the user to grant its folder tree. */
    fun handlePathAccess(path: String, callback: (Boolean) -> Any?) {
        // There are three outcomes: the user picks a folder tree, the call waits behind the
        // Android 11+ explanation, or the callback runs at once with true.
        if (FileOperations.needsDocumentAccess(this, path)) {
            // Kept in a static field so that onActivityResult can find it when the picker returns.
            pendingStorageCallback = callback
            startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), OPEN_DOCUMENT_TREE)
        } else if (isShowingSAFDialogSdk30(path)) {
            // The callback waits here until a later result arrives with one of the tree or create
            // request codes.
            pendingStorageCallback = callback
        } else {
            callback(true)
        }
    }

    /** Whether the folder tree of the Android/data (or obb) folder holding [path] is granted. */
    private fun hasSdk30Grant(path: String): Boolean {
        val documentId = DocumentsContract.getDocumentId(PathUtils.buildDocumentUri(this, path))
        // Only a persisted write grant counts, and its tree must be exactly the document built for
        // path.
        return contentResolver.persistedUriPermissions.any { it.isWritePermission && DocumentsContract.getTreeDocumentId(it.uri) == documentId }
    }

    fun requestStorageAccess(path: String, callback: (Boolean) -> Any?) = handlePathAccess(path, callback)

    /** On Android 11+ a path in Android/data or Android/obb needs its folder granted through the SAF: shows the explanation and returns true. */
    fun isShowingSAFDialogSdk30(path: String): Boolean {
        // Paths outside the restricted folders, or paths whose folder is already granted, need no
        // dialog.
        if (!FileOperations.isRestrictedSdk30Path(this, path) || hasSdk30Grant(path)) return false
        runOnUiThread(Settings2UpdateRunnable(this, path, 1))
        return true
    }

    /** On Android 11+ a new file in Android/data or Android/obb is created through the SAF: shows the explanation and returns true. */
    fun isShowingSAFCreateDocumentDialogSdk30(path: String): Boolean {
        // A file that already exists needs no create step, so false lets the caller write to it
        // directly.
        if (!FileOperations.isRestrictedSdk30Path(this, path) || File(path).exists()) return false
        runOnUiThread(OnePictureActionRunnable(this, path, 1))
        return true
    }

    /** Asks the user to let the app change the media store [uris] (Android 11+), then runs [callback]. */
    fun runOnItems(uris: List<Uri>, callback: (Boolean) -> Any?) = requestMediaStore(uris, callback) {
        MediaStore.createWriteRequest(contentResolver, uris)
    }

    /** Asks the user to delete the media store [uris] (Android 11+), then runs [callback]. */
    fun requestMediaStoreAccess(uris: List<Uri>, callback: (Boolean) -> Any?) = requestMediaStore(uris, callback) {
        MediaStore.createDeleteRequest(contentResolver, uris)
    }

    private fun requestMediaStore(uris: List<Uri>, callback: (Boolean) -> Any?, request: () -> android.app.PendingIntent) {
        // An empty list, or Android before 11, needs no user request, so the callback succeeds at
        // once.
        if (uris.isEmpty() || !TaskRunner.isSdk30Plus()) {
            callback(true)
            return
        }
        try {
            // Stored before the request starts, because the answer arrives later in
            // onActivityResult.
            mediaStoreCallback = callback
            startIntentSenderForResult(request().intentSender, MEDIA_STORE_REQUEST, null, 0, 0, 0)
        } catch (e: Exception) {
            // On failure the stored callback is cleared and told false, so it cannot also run from
            // a later result.
            mediaStoreCallback = null
            AppConfig.showErrorToast(this, e)
            callback(false)
        }
    }

    /** Lifts [toolbar] while [scrollingView] is scrolled away from its top. */
    fun setupScrollingView(scrollingView: View, toolbar: View) {
        scrollToolbar = toolbar
        scrollingView.setOnScrollChangeListener(ScrollChangeListener(this))
    }

    fun handleScroll(scrollY: Int, oldScrollY: Int) {
        // The toolbar is raised only when leaving the top, not on every scroll. It rises by 4 dp
        // (11 px at density 2.75) and drops flat again once back at 0.
        if (scrollY > 0 && oldScrollY == 0) {
            scrollToolbar?.elevation = 4 * resources.displayMetrics.density
        } else if (scrollY == 0) {
            scrollToolbar?.elevation = 0f
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        if (requestCode == OPEN_DOCUMENT_TREE || requestCode == OPEN_DOCUMENT_TREE_SDK30 || requestCode == CREATE_DOCUMENT_SDK30) {
            val uri = resultData?.data
            // A cancelled picker or a missing uri counts as refused.
            val granted = resultCode == Activity.RESULT_OK && uri != null
            if (granted && requestCode == CREATE_DOCUMENT_SDK30) {
                // A created document needs no persisted grant; its uri is kept for the caller.
                createdDocument = uri
            } else if (granted) {
                // Persisting the grant keeps access to the tree after the app restarts.
                contentResolver.takePersistableUriPermission(uri!!, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                // Only the tree from OPEN_DOCUMENT_TREE is saved as accessUri; the Android 11+
                // trees are not.
                if (requestCode == OPEN_DOCUMENT_TREE) AppConfig.getConfig(this).accessUri = uri.toString()
            }
            val callback = pendingStorageCallback
            // The field is cleared before invoking, so a callback that starts a new request does
            // not have its new callback wiped afterwards.
            pendingStorageCallback = null
            callback?.invoke(granted)
        } else if (requestCode == MEDIA_STORE_REQUEST) {
            val callback = mediaStoreCallback
            mediaStoreCallback = null
            callback?.invoke(resultCode == Activity.RESULT_OK)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST) {
            val callback = permissionCallback
            permissionCallback = null
            // An empty result, as when the request is cancelled, counts as refused, and every
            // requested permission must be granted.
            callback?.invoke(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        }
    }

    companion object {
        /**
         * Request codes used to tell results apart in the handlers below; each must be distinct.
         */
        const val OPEN_DOCUMENT_TREE = 1000
        const val MEDIA_STORE_REQUEST = 1001
        const val PERMISSION_REQUEST = 1002
        const val OPEN_DOCUMENT_TREE_SDK30 = 1003
        const val CREATE_DOCUMENT_SDK30 = 1006

        /** Runs once the user has granted (or refused) a folder tree picked for an SD card or USB path. */
        @JvmField
        var pendingStorageCallback: ((Boolean) -> Any?)? = null

        /** Copies or moves [files] into [destination] in the background (a copied folder keeps its media only, and its hidden files with [copyHidden]), then reports to the host's [copyMoveCallback]. */
        @JvmStatic
        fun copyMoveFiles(destination: String, files: ArrayList<FolderEntry>, host: ActivityHost, isCopy: Boolean, copyMediaOnly: Boolean, copyHidden: Boolean) {
            // All the file work runs in one background task, handling one entry at a time.
            TaskRunner.runInBackground {
                val changedPaths = ArrayList<String>()
                var copied = 0
                for (entry in files) {
                    // Never overwrites an existing file: a name already taken gets a numbered
                    // suffix.
                    val target = uniqueFile(File(destination, entry.name))
                    val source = File(entry.path)
                    // A move first tries a plain rename, when the target needs no document access.
                    // If the rename is not allowed or fails, the file is copied and the source is
                    // deleted, and the deletion happens only after the whole copy succeeded.
                    val done = if (!isCopy && !FileOperations.needsDocumentAccess(host, target.path) && source.renameTo(target)) {
                        true
                    } else {
                        // copyMediaOnly applies only to copies, and a move always takes hidden
                        // files, so a moved folder arrives complete.
                        copyTree(host, source, target, copyMediaOnly && isCopy, copyHidden || !isCopy) && (isCopy || FileOperations.delete(host, source.absolutePath, true))
                    }
                    if (done) {
                        copied++
                        changedPaths.add(target.absolutePath)
                        // A move also scans the old path, so the media store drops it.
                        if (!isCopy) changedPaths.add(source.absolutePath)
                    }
                }
                // Only successful entries are scanned; failed entries are left as they were.
                FileOperations.scanPaths(host, changedPaths, null)
                host.runOnUiThread {
                    val message = when {
                        // A single success is enough for the success message: 2 of 5 entries done
                        // still reports success.
                        copied == 0 -> R.string.copy_move_failed
                        isCopy -> R.string.copying_success
                        else -> R.string.moving_success
                    }
                    val background = if (copied == 0) R.drawable.bg_toast_red else R.drawable.bg_toast_green
                    AppConfig.showToast(host, host.getString(message), null, ContextCompat.getDrawable(host, background), false)
                    val callback = host.copyMoveCallback
                    // Cleared before invoking. When nothing was copied, the callback is dropped
                    // without being called.
                    host.copyMoveCallback = null
                    if (copied > 0) callback?.invoke(destination)
                }
            }
        }

        private fun uniqueFile(file: File): File {
            var candidate = file
            var i = 1
            while (candidate.exists()) {
                // The suffix goes before the extension: photo.jpg becomes photo(1).jpg, then
                // photo(2).jpg, and notes becomes notes(1).
                val extension = if (file.extension.isEmpty()) "" else ".${file.extension}"
                candidate = File(file.parent, "${file.nameWithoutExtension}($i)$extension")
                i++
            }
            return candidate
        }

        /**
         * Any exception, from a read or a write, makes this branch report false.
         */
        private fun copyTree(host: ActivityHost, source: File, target: File, mediaOnly: Boolean, copyHidden: Boolean): Boolean = try {
            if (source.isDirectory) {
                // The folder must be created first. Children whose names start with a dot are
                // skipped unless copyHidden is set, non-media files are skipped when mediaOnly is
                // set, and subfolders always pass and are filtered inside. Children are copied
                // depth first, and all stops at the first failure, leaving later children
                // uncopied.
                FileOperations.createFolder(host, target.absolutePath) && source.listFiles().orEmpty()
                    .filter { (copyHidden || !it.name.startsWith('.')) && (it.isDirectory || !mediaOnly || PathUtils.isMediaFile(it.path)) }
                    .all { copyTree(host, it, File(target, it.name), mediaOnly, copyHidden) }
            } else {
                // A null stream means the target could not be opened, and this file counts as
                // failed.
                val output = FileOperations.getOutputStream(host, target.absolutePath)
                output?.use { out -> source.inputStream().use { it.copyTo(out) } }
                // Runs even when output is null; the result on the next line still reports
                // failure.
                target.setLastModified(source.lastModified())
                output != null
            }
        } catch (e: Exception) {
            false
        }
    }
}
