/*
 * Turns any item into the same non-folder FolderEntry for path, named after its last segment.
 */
package app.filecommands

import app.models.FolderEntry
import app.paths.PathUtils

/** The file to hide as a FolderEntry. */
class FolderEntryMapper(val path: String) : (Any?) -> FolderEntry {
    override fun invoke(item: Any?) = FolderEntry(path, PathUtils.getFilename(path), false)
}
