/*
 * Decodes the picture on a background thread and stores it on the main thread. The confirm button
 * then sets it as the wallpaper, again off the main thread, and the screen ends with RESULT_OK. A
 * decode or wallpaper failure shows a red toast and closes the screen.
 */
package photogallery.gallery.bestgallery.activities

import android.app.Activity
import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.callbacks2.ActivityHost
import app.filecommands.AppConfig
import app.helpers.TaskRunner
import photogallery.gallery.bestgallery.R

/** Shows the picture of the intent's uri and sets it as the wallpaper of the screens that WALLPAPER_FLAG names (1 home, 2 lock, 3 both). */
class SetWallpaperActivity : ActivityHost() {
    private var bitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_wallpaper)
        // Without a uri the screen ends before any work starts.
        val uri = intent.data ?: return finish()
        TaskRunner.runInBackground {
            val loaded = try {
                // use closes the stream, and an unopenable stream or undecodable data gives null.
                contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
            runOnUiThread {
                bitmap = loaded
                if (loaded == null) {
                    failed()
                } else {
                    findViewById<ImageView>(R.id.set_wallpaper_image).setImageBitmap(loaded)
                }
            }
        }
        findViewById<android.view.View>(R.id.set_wallpaper_confirm).setOnClickListener { setWallpaper() }
    }

    private fun setWallpaper() {
        // A tap before decoding finishes does nothing.
        val picture = bitmap ?: return
        // Without the extra both flags are combined, so the home and lock screens both change.
        val which = intent.getIntExtra("WALLPAPER_FLAG", WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK)
        TaskRunner.runInBackground {
            val done = try {
                // A null crop hint uses the whole bitmap, and true allows the wallpaper to be
                // backed up.
                WallpaperManager.getInstance(applicationContext).setBitmap(picture, null, true, which)
                true
            } catch (e: Exception) {
                false
            }
            runOnUiThread {
                if (done) {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    failed()
                }
            }
        }
    }

    private fun failed() {
        AppConfig.showToast(this, getString(R.string.unknown_error_occurred), R.drawable.ic_toast_fail, ContextCompat.getDrawable(this, R.drawable.bg_toast_red), false)
        finish()
    }
}
