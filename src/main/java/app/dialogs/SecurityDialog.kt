/*
 * One dialog serves both setting up and checking a protection; which one is decided by whether
 * hash is empty. Every OK press goes to confirm, which hashes the entry and compares it either
 * with hash (check) or with firstEntry, the hash of the first of two entries (setup). A wrong or
 * mismatched entry clears the field and shows a message while the dialog stays open. callback
 * fires once per dialog: with the new hash and true on success, or from the dismiss listener with
 * an empty hash and false when the dialog closes any other way.
 */
package app.dialogs

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import java.security.MessageDigest
import photogallery.gallery.bestgallery.R
import photogallery.gallery.bestgallery.views.PinTab

/**
 * Sets up a protection ([hash] empty: the user picks password or PIN and enters it twice) or asks for it ([hash] given, [type]
 * 0 password / 1 PIN). [callback] gets the hash, the type and whether it succeeded; a wrong entry is refused. Shown at once.
 */
open class SecurityDialog(val activity: Activity, private val hash: String, type: Int, private val callback: (String, Int, Boolean) -> Unit) {
    private val view = activity.layoutInflater.inflate(R.layout.dialog_security, null)
    private val password = view.findViewById<EditText>(R.id.security_password)
    private val pinTab = view.findViewById<PinTab>(R.id.security_pin_tab)
    /**
     * Any type other than PROTECTION_PIN becomes a password.
     */
    private var type = if (type == PROTECTION_PIN) PROTECTION_PIN else PROTECTION_PASSWORD
    private var firstEntry: String? = null
    private var succeeded = false
    private val dialog: AlertDialog

    init {
        val tabs = view.findViewById<RadioGroup>(R.id.security_tabs)
        // The tabs are hidden when checking, so the type cannot be switched then.
        tabs.visibility = if (hash.isEmpty()) View.VISIBLE else View.GONE
        tabs.check(if (this.type == PROTECTION_PIN) R.id.security_tab_pin else R.id.security_tab_password)
        tabs.setOnCheckedChangeListener { _, id ->
            this.type = if (id == R.id.security_tab_pin) PROTECTION_PIN else PROTECTION_PASSWORD
            // Switching tabs drops a stored first entry, so setup starts again with the new input
            // kind.
            firstEntry = null
            showInput(R.string.security_enter)
        }
        showInput(R.string.security_enter)
        dialog = AlertDialog.Builder(activity)
            .setView(view)
            .setPositiveButton(R.string.ok, null)
            .setNegativeButton(R.string.cancel, null)
            .setOnDismissListener { if (!succeeded) callback("", this.type, false) }
            .show()
        // Set after show, because getButton gives the button only once the dialog is shown.
        // Replacing the listener keeps the dialog open on wrong entries.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { confirm() }
    }

    private fun showInput(messageId: Int) {
        password.visibility = if (type == PROTECTION_PASSWORD) View.VISIBLE else View.GONE
        pinTab.visibility = if (type == PROTECTION_PIN) View.VISIBLE else View.GONE
        password.setText("")
        pinTab.clear()
        view.findViewById<TextView>(R.id.security_message).setText(messageId)
    }

    private fun confirm() {
        val entered = if (type == PROTECTION_PIN) pinTab.pin else password.text.toString()
        // An empty entry is ignored without a message.
        if (entered.isEmpty()) return
        val enteredHash = hash(entered)
        when {
            hash.isNotEmpty() && enteredHash != hash -> showInput(R.string.security_wrong)
            hash.isEmpty() && firstEntry == null -> {
                // Only the hash of the first entry is kept, never its text.
                firstEntry = enteredHash
                showInput(R.string.security_repeat)
            }
            hash.isEmpty() && firstEntry != enteredHash -> {
                // A mismatch goes back to the first step: "1234" then "1243" shows the mismatch
                // message and asks for a new first entry.
                firstEntry = null
                showInput(R.string.security_mismatch)
            }
            else -> {
                // Set before dismiss, so the dismiss listener does not also report a failure.
                succeeded = true
                dialog.dismiss()
                callback(enteredHash, type, true)
            }
        }
    }

    /**
     * hash gives 64 lowercase hex characters. The UTF-8 bytes of the text are digested, and each
     * of the 32 result bytes is written as two digits. Setup and check use the same function, so a
     * stored value matches only the same text.
     */
    companion object {
        const val PROTECTION_PASSWORD = 0
        const val PROTECTION_PIN = 1

        /** What is stored of a password or PIN: its SHA-256, in hex. */
        @JvmStatic
        fun hash(text: String) = MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}

/** The excluded folders' password prompt: SecurityDialog under the name their listener uses. */
class PasswordPromptDialog(activity: Activity, hash: String, type: Int, callback: (String, Int, Boolean) -> Unit) :
    SecurityDialog(activity, hash, type, callback)
