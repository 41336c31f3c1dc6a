/*
 * Actions for the rate dialog's buttons. The positive, negative, feedback and share actions write
 * false under "Rate" before acting, so the prompt is not shown again. Later finishes the host
 * without touching the preference. Cancel and dismiss only close the dialog.
 */
package helpers

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import app.callbacks2.PrefsHelper
import app.callbacks2.ScreenActionRunnable
import photogallery.gallery.bestgallery.R
import photogallery.gallery.bestgallery.activities.MainActivity2

// What the rate dialog's buttons do. "Rate" false (in the "RateBoolean" prefs) stops the prompt for good;
// Later leaves the app and asks again next time; close and cancel only close the dialog.

private const val RATE = "Rate"

/**
 * Records the answer, closes the dialog, and then runs ScreenActionRunnable(2, …) on the host.
 */
class RatePositiveListener(private val prefs: SharedPreferences) : RateDialog.ActionListener {
    override fun onAction(dialog: RateDialog) {
        // Written before anything else, so the choice is kept even if the later steps fail.
        PrefsHelper.putBoolean(prefs, RATE, false)
        dialog.dismiss()
        // The cast requires the dialog's host to be a MainActivity2.
        ScreenActionRunnable(2, dialog.host as MainActivity2).run()
    }
}

class RateNegativeListener(private val prefs: SharedPreferences) : RateDialog.ActionListener {
    override fun onAction(dialog: RateDialog) {
        // Records the answer and then finishes the host activity.
        PrefsHelper.putBoolean(prefs, RATE, false)
        dialog.dismiss()
        (dialog.host as Activity).finish()
    }
}

class RateLaterListener(val prefs: SharedPreferences) : RateDialog.ActionListener {
    override fun onAction(dialog: RateDialog) {
        // prefs is not written, so the stored value stays as it was.
        dialog.dismiss()
        (dialog.host as Activity).finish()
    }
}

class RateFeedbackListener(private val prefs: SharedPreferences) : RateDialog.ActionListener {
    override fun onAction(dialog: RateDialog) {
        PrefsHelper.putBoolean(prefs, RATE, false)
        dialog.dismiss()
        // A mailto: URI with no address, so the user fills in the recipient in the mail app.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, dialog.host.getString(R.string.feedback_subject))
        // When no app resolves, the dialog is already closed and nothing else happens.
        if (intent.resolveActivity(dialog.host.packageManager) != null) dialog.host.startActivity(intent)
    }
}

class RateShareListener(private val prefs: SharedPreferences, private val activity: Activity) : RateDialog.ActionListener {
    override fun onAction(dialog: RateDialog) {
        PrefsHelper.putBoolean(prefs, RATE, false)
        dialog.dismiss()
        // Shares this app's store page, built from its own package name, as plain text.
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.packageName)
        // The chooser has a null title, so the system's default label is shown.
        activity.startActivity(Intent.createChooser(intent, null))
    }
}

class RateCancelListener(val prefs: SharedPreferences) : RateDialog.ActionListener {
    override fun onAction(dialog: RateDialog) {
        // cancel() also fires the dialog's cancel listener, if one is set, before it dismisses.
        dialog.cancel()
    }
}

class RateDismissListener(val prefs: SharedPreferences) : RateDialog.ActionListener {
    override fun onAction(dialog: RateDialog) {
        // Closes the dialog without the cancel callback that cancel() would fire.
        dialog.dismiss()
    }
}
