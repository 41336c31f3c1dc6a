/*
 * Hands the folder list a load produced, unchanged, to DirectoriesFragment.updateDirectories
 * together with the fragment this callback was made for.
 */
package app.directories

import app.models.Directory

/** Gets the folders a load found and shows them on the Albums page. */
class DirectoriesLoadedCallback(private val fragment: DirectoriesFragment) : n9.l_2<ArrayList<Directory>, c9.h> {
    override fun c(p: ArrayList<Directory>): Any {
        DirectoriesFragment.updateDirectories(fragment, p)
        return c9.h.a
    }
}
