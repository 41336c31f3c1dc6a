/*
 * Shows the fragment's interstitial only when the flag passed in is true and the fragment is still
 * attached to an activity; otherwise nothing happens.
 */
package app.directories

/** Runs once a tapped folder passed its protection and its media screen opened: the Albums interstitial, if one is loaded, shows then. */
class DirectoryOpenCallback(private val fragment: DirectoriesFragment, path: String) : n9.l_2<Boolean, c9.h> {
    override fun c(p: Boolean): Any {
        val activity = fragment.activity
        if (p && activity != null) fragment.interstitialAd?.show(activity)
        return c9.h.a
    }
}
