/*
 * Reloads the Albums grid through its adapter once the recycle bin has been emptied.
 */
package app.adapters

/** Runs once the recycle bin was emptied: the Albums page drops it. */
class EmptyRecycleBinCallback(private val adapter: DirectoryAdapter) : () -> Any? {
    override fun invoke(): Any? {
        adapter.reloadDirectories()
        // Returns Unit to match the () -> Any? type.
        return Unit
    }
}
