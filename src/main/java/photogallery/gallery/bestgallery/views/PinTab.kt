/*
 * Keeps the typed PIN as a string and redraws it as dots after every change. bindKeypad wires keys
 * 0–8 and delete to callbacks and hands key 9 to the shared ClickDispatcher. The digit keys append
 * through onDigitPressed, and delete drops the last character.
 */
package photogallery.gallery.bestgallery.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.callbacks2.ClickDispatcher
import photogallery.gallery.bestgallery.R

/** The PIN entry of the security dialog: a keypad, the digits shown as dots. */
class PinTab(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var pin = ""
        private set

    init {
        inflate(context, R.layout.view_pin_keypad, this)
        bindKeypad(this, ClickDispatcher(this, 8), ::onDigitPressed) {
            // On an empty PIN, dropLast returns an empty string, so delete then does nothing.
            pin = pin.dropLast(1)
            showPin()
        }
    }

    fun onDigitPressed(digit: String) {
        pin += digit
        showPin()
    }

    fun clear() {
        pin = ""
        showPin()
    }

    private fun showPin() {
        // One dot per character, so a four-digit PIN shows four dots.
        findViewById<TextView>(R.id.pin_value).text = "•".repeat(pin.length)
    }

    companion object {
        const val INITIAL_VALUE = 0
        private val DIGITS = intArrayOf(R.id.pin_0, R.id.pin_1, R.id.pin_2, R.id.pin_3, R.id.pin_4, R.id.pin_5, R.id.pin_6, R.id.pin_7, R.id.pin_8)

        /** Keys 0–8 of the keypad under [root] go to [onDigit], its delete key to [onDelete]; 9 goes through [nine], the shared click handler. */
        fun bindKeypad(root: View, nine: View.OnClickListener, onDigit: (String) -> Unit, onDelete: () -> Unit) {
            // A key's index in DIGITS is its digit, so pin_3 at index 3 sends "3".
            DIGITS.forEachIndexed { digit, id -> root.findViewById<View>(id).setOnClickListener { onDigit(digit.toString()) } }
            root.findViewById<View>(R.id.pin_9).setOnClickListener(nine)
            root.findViewById<View>(R.id.pin_delete).setOnClickListener { onDelete() }
        }
    }
}
