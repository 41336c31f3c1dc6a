/*
 * Accepts or rejects every item alike, judging only whether path starts with storagePath.
 */
package app.filecommands

/** Keeps the file to hide when it lies on the internal storage ([storagePath]). */
class SubPathFilter(val path: String, val storagePath: String) : (Any?) -> Boolean {
    override fun invoke(item: Any?) = path.startsWith(storagePath)
}
