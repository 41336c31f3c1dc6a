/*
 * Forwards the all-files access check to StorageChecks without change.
 */
package app.filecommands

/** The storage permission checks under the name other callers use. */
object PermissionUtils {
    @JvmStatic
    fun hasAllFilesAccess() = StorageChecks.hasAllFilesAccess()
}
