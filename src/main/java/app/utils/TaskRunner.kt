/*
 * Scoped storage is reported exactly when isSdk30Plus() returns true.
 */
package app.utils

/** app.helpers.TaskRunner under the package and names other callers use. */
object TaskRunner {
    @JvmStatic
    fun isScopedStorage() = app.helpers.TaskRunner.isSdk30Plus()
}
