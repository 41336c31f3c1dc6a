/*
 * Returns Unit and has no effect when invoked.
 */
package app.directories

/** What the protected-folder dialog does when it is closed without an import from the Albums page: nothing more. */
object DefaultDialogCallback : () -> Any? {
    override fun invoke(): Any? = Unit
}
