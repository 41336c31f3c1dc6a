/*
 * Static helpers the screens call for the keyboard, the system bars, dialogs, permissions and file
 * work. Most file work runs through TaskRunner.runInBackground and answers through
 * activity.runOnUiThread, so those callbacks land on the main thread. Permission-gated actions
 * pass through requestAccess. Steps that wait for the user (permission prompts, SAF document
 * creation, copy or move) park their callback on ActivityHost before asking. Several entry points
 * are plain aliases of another helper under a different name.
 */
package app.filecommands

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.callbacks2.ActivityHost
import app.callbacks2.FileCopyAction
import app.dialogs.FolderPickerDialog
import app.dialogs.SecurityDialog
import app.dialogs.showError
import app.helpers.TaskRunner
import app.models.FolderEntry
import app.paths.PathUtils
import java.io.File
import java.io.OutputStream
import photogallery.gallery.bestgallery.R
import photogallery.gallery.bestgallery.activities.MediaActivity

/** What the screens do with files and with the window: keyboard, system bars, dialogs, copy/move, delete, recycle bin, open, share. */
object ActivityUtils {
    @JvmStatic
    @JvmOverloads
    fun hideKeyboard(activity: Activity, view: View? = null) {
        // Falls back from the given view to the focused one and then to the decor view, so there
        // is always a window to take the token from.
        val token = (view ?: activity.currentFocus ?: activity.window.decorView).windowToken
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(token, 0)
    }

    @JvmStatic
    fun showKeyboard(activity: Activity, editText: EditText) {
        // Focus comes first because showSoftInput acts on the focused view.
        editText.requestFocus()
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Focuses [editText] and opens the soft keyboard with [dialog]. */
    @JvmStatic
    fun showKeyboard(dialog: AlertDialog, editText: EditText) {
        // The soft input mode makes the dialog's window open the keyboard when it gains focus,
        // which also works before the dialog is shown.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        editText.requestFocus()
    }

    /** Hides the system bars; low profile too, which the viewer's FullscreenVisibilityListener reads as "hidden". */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun hideSystemUI(activity: Activity) {
        // IMMERSIVE keeps the bars hidden until the user swipes from an edge. The layout flags,
        // shared with showSystemUI, keep the content laid out behind the bars in both states, so
        // it does not jump when the bars come and go.
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_IMMERSIVE
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun showSystemUI(activity: Activity) {
        // Clears the hide flags but keeps the layout flags, so the content keeps its full-window
        // size.
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /** Shows [view] in the dialog of [builder] and hands the dialog to [callback]. */
    @JvmStatic
    fun setupDialog(activity: Activity, view: View, builder: AlertDialog.Builder, titleId: Int, titleText: String?, cancelOnTouchOutside: Boolean,
                    callback: ((AlertDialog) -> Any?)?) {
        // titleId wins when it is non-zero; a null or empty titleText leaves the dialog untitled.
        if (titleId != 0) builder.setTitle(titleId) else if (!titleText.isNullOrEmpty()) builder.setTitle(titleText)
        val dialog = builder.setView(view).create()
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
        // A finishing activity gets no dialog shown, but the callback still receives the created
        // dialog.
        if (!activity.isFinishing) dialog.show()
        callback?.invoke(dialog)
    }

    /** Asks for the app's password / PIN before the protected folder (settings) is shown; [callback] gets whether it may be. */
    @JvmStatic
    fun checkFolderAccess(activity: Activity, folder: String, callback: (Boolean) -> Any?) {
        val config = AppConfig.getConfig(activity)
        val protectedFolder = config.getProtectedFolderPath()
        // Matches the folder itself or any path under it, e.g. a protected /x/Secret matches
        // /x/Secret/a but not /x/Secrets. Without a protected folder, or with protection off,
        // access is granted at once.
        if (protectedFolder.isNotEmpty() && (folder == protectedFolder || folder.startsWith("$protectedFolder/")) && config.isAppPasswordProtectionOn()) {
            SecurityDialog(activity, config.prefs.getString("app_password_hash", "")!!, config.prefs.getInt("app_protection_type", 1)) { _, _, success ->
                callback(success)
            }
        } else {
            callback(true)
        }
    }

    /** Opens the media screen of [path] once its protection, if any, is passed. */
    @JvmStatic
    fun openDirectory(activity: Activity, path: String, callback: (Boolean) -> Any?) = checkFolderAccess(activity, path) { granted ->
        if (granted) activity.startActivity(Intent(activity, MediaActivity::class.java).putExtra("directory", path))
        // Runs after the start and on denial too, so callers always hear the answer.
        callback(granted)
    }

    /** Asks for the permission to read (and below Android 11 write) the media; [callback] gets the answer. */
    @JvmStatic
    fun requestAccess(activity: ActivityHost, callback: (Boolean) -> Any?) {
        // Android 13+ asks for the two media read permissions, Android 11 and 12 only for reading
        // storage, and older releases for writing as well.
        val permissions = when {
            Build.VERSION.SDK_INT >= 33 -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
            TaskRunner.isSdk30Plus() -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        // When everything is already granted, the callback answers at once on the calling thread.
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            callback(true)
        } else {
            // The callback is stored on the host before asking, because the answer reaches the
            // activity only later.
            activity.permissionCallback = callback
            activity.requestPermissions(permissions, ActivityHost.PERMISSION_REQUEST)
        }
    }

    /** Runs a file action once the media permission is there. */
    @JvmStatic
    fun checkAccessAndRun(activity: ActivityHost, action: () -> Any?) = requestAccess(activity) { if (it) action() }

    /** The viewers' Copy to / Move to: [action] runs once the media permission is there. */
    @JvmStatic
    fun requestCopyMove(activity: ActivityHost, action: () -> Any?) = checkAccessAndRun(activity, action)

    @JvmStatic
    fun copyMoveTo(activity: ActivityHost, action: () -> Any?) = checkAccessAndRun(activity, action)

    @JvmStatic
    fun checkStorage(activity: ActivityHost, action: () -> Any?) = checkAccessAndRun(activity, action)

    /** The viewer's name for [copyMoveFiles]. */
    @JvmStatic
    fun deleteFiles(activity: ActivityHost, files: ArrayList<FolderEntry>, isCopy: Boolean, callback: (String) -> Any?) =
        copyMoveFiles(activity, files, isCopy, callback)

    /** Lets the user pick a destination folder, copies or moves [files] there and hands the destination to [callback]. */
    @JvmStatic
    fun copyMoveFiles(activity: ActivityHost, files: ArrayList<FolderEntry>, isCopy: Boolean, callback: (String) -> Any?) {
        // Only the first file's folder is compared with the destination, and first() needs files
        // to be non-empty.
        val source = PathUtils.getParentPath(files.first().path)
        FolderPickerDialog(activity, source) { destination ->
            if (destination.trimEnd('/') == source) {
                // Reached when the picked folder equals the source once trailing slashes are
                // trimmed, e.g. /a/DCIM/ for files from /a/DCIM.
                showError(activity, R.string.source_and_destination_same)
            } else {
                // The callback is parked on the host before handlePathAccess is asked to run the
                // copy action for the destination.
                activity.copyMoveCallback = callback
                activity.handlePathAccess(destination, FileCopyAction(destination, files, activity, isCopy, true, AppConfig.getConfig(activity).shouldShowHidden()))
            }
        }
    }

    /** After a move: the media and favorite rows of [files] follow them into [destination]. */
    @JvmStatic
    fun moveToFolder(destination: String, files: ArrayList<FolderEntry>, activity: Context) = TaskRunner.runInBackground {
        val favorites = AppConfig.getFavoritesDao(activity)
        for (entry in files) {
            // Each row moves to destination/name, e.g. /b with a.jpg gives /b/a.jpg.
            val newPath = "$destination/${entry.name}"
            AppConfig.getMediaDao(activity).updateMediumPath(entry.path, entry.name, newPath, destination)
            if (favorites.isFavorite(entry.path)) {
                // A favorite is deleted and inserted again under the new path, so favorites
                // survive the move.
                favorites.deleteFavoritePath(entry.path)
                favorites.insert(app.database.room.Favorite(null, newPath))
            }
        }
    }

    /** Deletes the file (a folder only when [allowDeleteFolder]), through a media store request where Android 11+ needs one; reports on the UI thread. */
    @JvmStatic
    fun deleteFile(activity: ActivityHost, entry: FolderEntry, allowDeleteFolder: Boolean, deleteFromDatabase: Boolean, callback: ((Boolean) -> Any?)?) {
        // done removes the database rows only for a deleted file when deleteFromDatabase is set,
        // then reports to the callback.
        val done = { deleted: Boolean ->
            if (deleted && deleteFromDatabase) deletePaths(activity, arrayListOf(entry.path))
            callback?.invoke(deleted)
        }
        // Only files take the media store route: when the platform needs it and the file cannot be
        // changed directly. Folders always go through the direct delete below.
        if (!entry.isDirectory && StorageChecks.needsMediaStoreAccess(activity) && !StorageChecks.isChangedDirectly(entry, activity)) {
            val uris = FileOperations.filterItems(activity, listOf(entry))
            // The request is made on the UI thread, and its result reaches done instead of the
            // background branch.
            activity.runOnUiThread { activity.requestMediaStoreAccess(uris, done) }
            return
        }
        TaskRunner.runInBackground {
            val deleted = FileOperations.delete(activity, entry.path, allowDeleteFolder)
            // The media store is rescanned only after a successful delete.
            if (deleted) FileOperations.scanPaths(activity, listOf(entry.path), null)
            activity.runOnUiThread { done(deleted) }
        }
    }

    @JvmStatic
    fun processFile(activity: ActivityHost, entry: FolderEntry, allowDeleteFolder: Boolean, deleteFromDatabase: Boolean, callback: ((Boolean) -> Any?)?) =
        deleteFile(activity, entry, allowDeleteFolder, deleteFromDatabase, callback)

    /** Removes the media and favorite rows of [paths]. */
    @JvmStatic
    fun deletePaths(activity: Context, paths: ArrayList<String>) {
        AppConfig.getMediaDao(activity).deleteMediaPaths(paths)
        paths.forEach { AppConfig.getFavoritesDao(activity).deleteFavoritePath(it) }
    }

    /** Copies the files into the recycle bin and marks their rows deleted; [callback] gets whether all were kept. */
    @JvmStatic
    fun deleteFiles(paths: ArrayList<String>, callback: (Boolean) -> Any?, activity: ActivityHost) = TaskRunner.runInBackground {
        val recycleBin = FileOperations.getRecycleBinPath(activity)
        // all stops at the first file that fails, so later files are neither copied nor marked,
        // and the callback gets false.
        val kept = paths.all { path ->
            try {
                val source = File(path)
                // The bin mirrors the full path: /s/DCIM/a.jpg goes to the bin path followed by
                // /s/DCIM/a.jpg. An existing copy there is overwritten.
                val target = File(recycleBin + path)
                source.copyTo(target, true)
                // The bin copy keeps the file's modification date.
                target.setLastModified(source.lastModified())
                // The row moves to the recycle_bin path with the deletion time; the source file
                // itself is not removed here.
                AppConfig.getMediaDao(activity).updateDeleted("recycle_bin$path", System.currentTimeMillis(), path)
                true
            } catch (e: Exception) {
                false
            }
        }
        activity.runOnUiThread { callback(kept) }
    }

    /** Puts a file of the recycle bin back where it was deleted from. */
    @JvmStatic
    fun restoreFile(activity: Activity, path: String, callback: () -> Any?) = TaskRunner.runInBackground {
        // The original path is the bin path with the bin prefix removed, the reverse of the
        // mapping in deleteFiles.
        val original = path.removePrefix(FileOperations.getRecycleBinPath(activity))
        val source = File(path)
        val target = File(original)
        target.parentFile?.mkdirs()
        // A rename is tried first. If it fails, the file is copied through getOutputStream and the
        // bin copy deleted; a null stream or a failed delete counts as failure.
        if (source.renameTo(target) || FileOperations.getOutputStream(activity, original)?.use { out -> source.inputStream().use { it.copyTo(out) } } != null && source.delete()) {
            AppConfig.getMediaDao(activity).updateDeleted(original, 0L, "recycle_bin$original")
            FileOperations.scanPaths(activity, arrayListOf(original), null)
            activity.runOnUiThread { callback() }
        } else {
            activity.runOnUiThread { showError(activity, R.string.unknown_error_occurred) }
        }
    }

    @JvmStatic
    fun emptyRecycleBin(activity: Activity, callback: () -> Any?) = TaskRunner.runInBackground {
        // Files, media rows and the bin's album row are all cleared before the callback runs.
        File(FileOperations.getRecycleBinPath(activity)).deleteRecursively()
        AppConfig.getMediaDao(activity).clearRecycleBin()
        AppConfig.getDirectoryDao(activity).deleteDirPath("recycle_bin")
        activity.runOnUiThread { callback() }
    }

    /** Drops the folder's row from the albums and its entry from the media store. */
    @JvmStatic
    fun removeFolderFromDatabase(activity: Context, path: String) {
        AppConfig.getDirectoryDao(activity).deleteDirPath(path)
        FileOperations.scanPaths(activity, arrayListOf(path), null)
    }

    /** Hands a stream that writes the file of [entry] to [callback]; the SD card is asked for first when needed. */
    @JvmStatic
    fun exportFolder(callback: (OutputStream) -> Any?, activity: ActivityHost, entry: FolderEntry, allowCreate: Boolean) {
        // A null stream, from denial, a missing file or a failed open, ends in an error message
        // instead of the callback.
        val handler = { stream: OutputStream? ->
            if (stream != null) callback(stream) else showError(activity, R.string.unknown_error_occurred)
        }
        // On Android 11+ a SAF create dialog may be shown. The answer then comes through
        // pendingStorageCallback, which opens the created document.
        if (allowCreate && activity.isShowingSAFCreateDocumentDialogSdk30(entry.path)) {
            ActivityHost.pendingStorageCallback = { created -> handler(if (created) activity.createdDocument?.let { activity.contentResolver.openOutputStream(it) } else null) }
        } else {
            // Without allowCreate the file must already exist to be written.
            activity.handlePathAccess(entry.path) { granted ->
                handler(if (granted && (allowCreate || File(entry.path).exists())) FileOperations.getOutputStream(activity, entry.path) else null)
            }
        }
    }

    @JvmStatic
    fun getUriFromPath(activity: Context, path: String, appId: String) = getUriForPath(activity, path, appId)

    /** A uri other apps may read: content uris as they are, files through the app's FileProvider. */
    @JvmStatic
    fun getUriForPath(activity: Context, path: String, appId: String): Uri? = if (path.startsWith("content://")) {
        Uri.parse(path)
    } else try {
        // The authority is appId followed by .provider, so appId must be the package the provider
        // is declared for.
        FileProvider.getUriForFile(activity, "$appId.provider", File(path))
    } catch (e: Exception) {
        // FileProvider throws for paths outside its configured roots; that shows a toast and
        // returns null.
        AppConfig.showErrorToast(activity, e)
        null
    }

    /** Retries [intent] with the generic mime type of its kind (image/jpeg: any image); false when no app takes that either. */
    @JvmStatic
    fun tryOpenWithGenericMime(activity: Activity, intent: Intent, mimeType: String, uri: Uri): Boolean {
        if (!mimeType.contains('/') || mimeType.endsWith("/*")) return false
        // The passed intent is changed in place.
        intent.setDataAndType(uri, mimeType.substringBefore('/') + "/*")
        return try {
            activity.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    /** "Open with": shows the file in another app. */
    @JvmStatic
    fun openPath(activity: Activity, path: String, useChooser: Boolean) =
        TaskRunner.runInBackground(OpenWithViewerAction(activity, path, "", HashMap(), useChooser))

    /** Opens the file in the editor. */
    @JvmStatic
    fun launchForPath(activity: Activity, path: String, showAllView: Boolean) =
        TaskRunner.runInBackground(OpenWithEditorAction(activity, path, showAllView, false))

    @JvmStatic
    fun sharePath(activity: Activity, path: String) = TaskRunner.runInBackground {
        // Without a uri the share is dropped silently.
        val uri = getUriForPath(activity, path, activity.packageName) ?: return@runInBackground null
        // Read permission on the uri travels with the intent, so the receiving app can open the
        // file.
        val intent = Intent(Intent.ACTION_SEND)
            .setType(AppConfig.getMimeType(activity, uri, path))
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.runOnUiThread {
            try {
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)))
            } catch (e: ActivityNotFoundException) {
                showError(activity, R.string.no_app_found)
            }
        }
    }
}
