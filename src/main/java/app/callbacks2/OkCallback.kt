/*
 * Both objects do nothing when invoked, and OkDialogCallback forwards its calls to OkCallback.
 */
package app.callbacks2

/** The OK button of a message that needs nothing more. */
object OkCallback : () -> Unit {
    override fun invoke() = Unit
}

/** OkCallback under the name the app password's listener uses. */
object OkDialogCallback : () -> Unit by OkCallback
