/*
 * Scans a folder, the favourites or the recycle bin on an AsyncTask worker thread with
 * MediaScanner. It then passes the list to callback on the main thread. All constructor flags go
 * unchanged to getFilesFrom.
 */
package asynctasks

import android.content.Context
import android.os.AsyncTask
import app.helpers.MediaScanner
import app.models.FileItem

/** Loads the media of a folder, of "favorites" or of "recycle_bin" in the background and hands them to callback. */
@Suppress("DEPRECATION")
class GetMediaAsynctask(
    val context: Context,
    val path: String,
    val isPickImage: Boolean,
    val isPickVideo: Boolean,
    val showAll: Boolean,
    val callback: (ArrayList<FileItem>) -> Unit
) : AsyncTask<Void, Void, ArrayList<FileItem>>() {
    /**
     * Runs off the main thread. The path decides which collection is read.
     */
    override fun doInBackground(vararg params: Void?) = MediaScanner(context).getFilesFrom(path, isPickImage, isPickVideo, showAll)

    /**
     * Runs on the main thread, so callback may touch views.
     */
    override fun onPostExecute(result: ArrayList<FileItem>) = callback(result)
}
