/*
 * Decides at start where the user goes. While the app lock is on and not yet passed, the user goes
 * to the PIN screen. When both media permissions are held, the user goes straight to the home
 * screen; otherwise this screen shows its own layout and asks for them. The request result goes to
 * SelectionMenuListener, and the button opens a bottom sheet whose own button is handled by
 * DialogClickHandler.
 */
package photogallery.gallery.bestgallery.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.callbacks2.DialogClickHandler
import app.database.SelectionMenuListener
import app.filecommands.AppConfig
import com.google.android.material.bottomsheet.BottomSheetDialog
import photogallery.gallery.bestgallery.R

/** Start screen: asks for the media permissions and opens the home screen once both are granted. */
class PermissionRequiredActivity : AppCompatActivity() {
    /**
     * The launcher is registered while the activity is constructed, since
     * registerForActivityResult must run before the activity starts.
     */
    @Suppress("UNCHECKED_CAST")
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        SelectionMenuListener(this) as ActivityResultCallback<Map<String, Boolean>>
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // unlocked is process-wide, so the lock shows once per process; PinActivity returns here
        // after the right entry.
        if (AppConfig.getConfig(this).isAppPasswordProtectionOn() && !PinActivity.unlocked) {
            startActivity(Intent(this, PinActivity::class.java))
            finish()
            return
        }
        // Returning early means no layout is set and no request is made.
        if (openHomeIfGranted()) return
        setContentView(R.layout.activity_permission_required)
        findViewById<View>(R.id.request_permission_button).setOnClickListener { showSettingsSheet() }
        permissionLauncher.launch(PERMISSIONS)
    }

    // back from the app's settings page, where the permissions may have been granted
    override fun onRestart() {
        super.onRestart()
        openHomeIfGranted()
    }

    private fun openHomeIfGranted(): Boolean {
        // Both permissions are required, so images granted with videos denied still returns false.
        if (PERMISSIONS.any { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }) return false
        startActivity(Intent(this, MainActivity2::class.java))
        // finish removes this screen, so Back from the home screen doesn't return to it.
        finish()
        return true
    }

    private fun showSettingsSheet() {
        val bottomSheetDialog = BottomSheetDialog(this, R.style.CustomDialogBottonStyle)
        bottomSheetDialog.setContentView(R.layout.dialog_permission_settings)
        bottomSheetDialog.findViewById<View>(R.id.open_settings_button)!!
            .setOnClickListener(DialogClickHandler(this, bottomSheetDialog, 0))
        bottomSheetDialog.show()
    }

    companion object {
        @JvmField
        val INITIAL_VALUE: Int = 0
        val PERMISSIONS = arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
    }
}
