/*
 * Reloads the Albums grid after a batch rename, ending its selection first.
 */
package app.adapters

/** Runs once several folders were renamed: the Albums page loads them again. */
class RenameMultipleCallback(private val adapter: DirectoryAdapter) : () -> Any? {
    override fun invoke(): Any? {
        adapter.reloadDirectories()
        return Unit
    }
}
