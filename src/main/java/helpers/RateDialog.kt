/*
 * A Dialog built from R.layout.dialog_rate that exposes its buttons for wiring. The listeners that
 * the buttons invoke are collected in the nested Builder, and each button's click class reads one
 * of them. host keeps the launching context so that the listeners can cast it back to the
 * activity.
 */
package helpers

import android.app.Dialog
import android.content.Context
import android.view.View
import photogallery.gallery.bestgallery.R

/** The rate prompt shown on leaving the home screen; each button runs its Builder listener. */
class RateDialog(val host: Context) : Dialog(host) {
    /**
     * Each button is null when the layout lacks its id, so callers must check before wiring it.
     */
    val positiveButton: View?
    val negativeButton: View?
    val neutralButton: View?
    val feedbackButton: View?
    val shareButton: View?
    val dismissButton: View?
    val cancelButton: View?

    init {
        // Must come before the lookups below, because findViewById searches this content.
        setContentView(R.layout.dialog_rate)
        positiveButton = findViewById(R.id.rate_positive)
        negativeButton = findViewById(R.id.rate_negative)
        neutralButton = findViewById(R.id.rate_later)
        feedbackButton = findViewById(R.id.rate_feedback)
        shareButton = findViewById(R.id.rate_share)
        dismissButton = findViewById(R.id.rate_dismiss)
        cancelButton = findViewById(R.id.rate_cancel)
    }

    /**
     * Receives the dialog so that one listener instance can close it and reach its host.
     */
    fun interface ActionListener {
        fun onAction(dialog: RateDialog)
    }

    /**
     * Holds only the listener fields and builds nothing itself. The button click classes read
     * these fields when a button is tapped.
     */
    class Builder(val context: Context) {
        @JvmField var positiveListener: ActionListener? = null
        @JvmField var negativeListener: ActionListener? = null
        @JvmField var neutralListener: ActionListener? = null
        @JvmField var feedbackListener: ActionListener? = null
        @JvmField var shareListener: ActionListener? = null
        @JvmField var cancelListener: ActionListener? = null
        @JvmField var dismissListener: ActionListener? = null
    }
}
