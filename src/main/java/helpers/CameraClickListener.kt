/*
 * Starts the still-image camera intent, or shows a red failure toast when no app can handle it.
 */
package helpers

import android.content.Intent
import android.provider.MediaStore
import android.view.View
import androidx.core.content.ContextCompat
import app.toast.ToastHelper
import photogallery.gallery.bestgallery.R
import photogallery.gallery.bestgallery.activities.MainActivity2

/** The camera button opens the device's camera app. */
class CameraClickListener(val type: Int, private val activity: MainActivity2) : View.OnClickListener {
    override fun onClick(view: View) {
        val intent = Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA)
        // Checks for a handler first, so that startActivity cannot throw
        // ActivityNotFoundException.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            ToastHelper(activity.application).show(activity.getString(R.string.no_app_found), R.drawable.ic_toast_fail,
                ContextCompat.getDrawable(activity, R.drawable.bg_toast_red), false)
        }
    }
}
