/*
 * Wraps TextWatcher so that callers get only the final text after each edit.
 */
package extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

object TextWatcherUtils {
    /** Hands the new text to [callback] after each change. */
    @JvmStatic
    fun addTextChangedListener(editText: EditText, callback: (String) -> Any?) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes the string "null" here, because Kotlin's toString is
                // used on a nullable value.
                callback(s.toString())
            }
        })
    }
}
