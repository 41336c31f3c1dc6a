/*
 * Turns the password prompt's result into opening the excluded folders only when it succeeded.
 */
package app.filecommands

import app.callbacks2.ExcludedPasswordGate

/** The answer of the excluded folders' password prompt: the right password opens them through [gate]. */
class ExcludedCallback(private val gate: ExcludedPasswordGate) : (String, Int, Boolean) -> Unit {
    override fun invoke(hash: String, type: Int, success: Boolean) {
        if (success) gate()
    }
}
