/*
 * One helper that reads an EditText's text as a trimmed String.
 */
package app.extensions

import android.widget.EditText

object ViewExtensions {
    /** The field's text without surrounding blanks. */
    @JvmStatic
    fun getValue(editText: EditText) = editText.text.toString().trim()
}
