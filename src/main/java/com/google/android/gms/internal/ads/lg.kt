package com.google.android.gms.internal.ads

import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager

/** App code kept under the shrinker's name: the pager's plain page transformer (it undoes the slideshow fade) and a dialog helper. */
class lg : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.alpha = 1f
        page.translationX = 0f
    }

    companion object {
        /** Focuses [editText] and opens the soft keyboard with [dialog]. */
        @JvmStatic
        fun e(dialog: AlertDialog, editText: EditText) {
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            editText.requestFocus()
        }
    }
}
