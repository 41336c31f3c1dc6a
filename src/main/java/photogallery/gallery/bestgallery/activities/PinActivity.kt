/*
 * Gates the app behind the stored PIN or password. onCreate shows either the keypad or the
 * password field, depending on the stored type. Digits append to the entry and the delete key
 * drops the last one, each redrawing the masked value. checkEntry hashes the entry with
 * SecurityDialog.hash and compares it with the stored hash. A match sets the shared unlocked flag
 * before going back to PermissionRequiredActivity, which checks that flag.
 */
package photogallery.gallery.bestgallery.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.callbacks2.ActivityHost
import app.callbacks2.ClickDispatcher
import app.dialogs.SecurityDialog
import app.filecommands.AppConfig
import photogallery.gallery.bestgallery.R
import photogallery.gallery.bestgallery.views.PinTab

/** The app's lock at start while its protection is on: asks the PIN (or the password); the right one opens the app, a wrong one is refused. */
class PinActivity : ActivityHost() {
    private var pin = ""
    private var isPin = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pin)
        // An unset type reads as 1 and is compared with SecurityDialog.PROTECTION_PIN.
        isPin = AppConfig.getConfig(this).prefs.getInt("app_protection_type", 1) == SecurityDialog.PROTECTION_PIN
        getCachedView(R.id.pin_keypad)!!.visibility = if (isPin) View.VISIBLE else View.GONE
        getCachedView(R.id.pin_password)!!.visibility = if (isPin) View.GONE else View.VISIBLE
        PinTab.bindKeypad(getCachedView(R.id.pin_keypad)!!, ClickDispatcher(this, 4), ::onDigitPressed) {
            // dropLast on an empty entry leaves it empty.
            pin = pin.dropLast(1)
            showPin()
        }
        getCachedView(R.id.pin_ok)!!.setOnClickListener { checkEntry() }
    }

    fun onDigitPressed(digit: String) {
        pin += digit
        showPin()
    }

    /**
     * Shows one dot per entered digit, so "1234" appears as four dots.
     */
    private fun showPin() {
        (getCachedView(R.id.pin_value) as TextView).text = "•".repeat(pin.length)
    }

    private fun checkEntry() {
        val password = getCachedView(R.id.pin_password) as EditText
        val entered = if (isPin) pin else password.text.toString()
        if (SecurityDialog.hash(entered) == AppConfig.getConfig(this).prefs.getString("app_password_hash", "")) {
            unlocked = true
            startActivity(Intent(this, PermissionRequiredActivity::class.java))
            finish()
        } else {
            // Both inputs are cleared, so a retry starts from nothing.
            pin = ""
            showPin()
            password.setText("")
            (getCachedView(R.id.pin_message) as TextView).setText(R.string.security_wrong)
        }
    }

    companion object {
        const val INITIAL_VALUE = 0

        /** Set by the right PIN: the app stays open until its process ends. */
        var unlocked = false
    }
}
