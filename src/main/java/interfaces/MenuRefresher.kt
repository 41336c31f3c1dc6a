/*
 * Declares refreshMenu, which has no arguments and no result.
 */
package interfaces

/** Lets a page ask its host to re-evaluate the menu items that depend on the settings. */
interface MenuRefresher {
    fun refreshMenu()
}
