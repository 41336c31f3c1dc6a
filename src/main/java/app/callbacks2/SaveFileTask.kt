/*
 * Saves a copy of a viewer picture with its turn baked into the pixels, picking the output format
 * from the target's extension. SaveFileTask runs off the UI thread and reports back on it. After a
 * successful write, the media row update, a media scan and then FileSavedTask follow in that
 * order; a failure shows a toast instead.
 */
package app.callbacks2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.core.content.ContextCompat
import app.filecommands.AppConfig
import app.filecommands.FileOperations
import app.paths.PathUtils
import photogallery.gallery.bestgallery.R
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity

/** The format a picture is written in, from its extension. */
fun compressFormat(path: String) = when (PathUtils.getFilenameExtension(path).lowercase()) {
    "png" -> Bitmap.CompressFormat.PNG
    "webp" -> Bitmap.CompressFormat.WEBP
    else -> Bitmap.CompressFormat.JPEG
}

/** Writes the picture at [source], turned as the current photo page shows it (EXIF and the user's turn), to [target] (in the background); FileSavedTask then reports it. */
class SaveFileTask(val activity: ViewPagerShowAllActivity, val source: String, val target: String) : () -> Unit {
    override fun invoke() {
        // BitmapFactory ignores the EXIF turn, and the written file has none: both turns go into the pixels
        val degrees = activity.getCurrentPhotoFragment()?.let { it.exifDegrees() + it.rotationDegrees } ?: 0
        val saved = try {
            val bitmap = BitmapFactory.decodeFile(source)
            val turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degrees.toFloat()) }, true)
            // A null stream makes the comparison false, and any exception, such as one from a
            // failed decode, also ends as false. Quality 90 applies to JPEG and WEBP.
            FileOperations.getOutputStream(activity, target)?.use { turned.compress(compressFormat(target), 90, it) } == true
        } catch (e: Exception) {
            false
        }
        if (saved) {
            AppConfig.notifyPathChanged(activity, target)
            FileOperations.scanPaths(activity, arrayListOf(target)) { activity.runOnUiThread { FileSavedTask(activity).invoke() } }
        } else {
            activity.runOnUiThread {
                AppConfig.showToast(activity, activity.getString(R.string.unknown_error_occurred), R.drawable.ic_toast_fail,
                    ContextCompat.getDrawable(activity, R.drawable.bg_toast_red), false)
            }
        }
    }
}
