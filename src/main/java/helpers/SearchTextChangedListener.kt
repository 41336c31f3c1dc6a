package helpers

import photogallery.gallery.bestgallery.activities.MainActivity2

/** Runs the Search page's search for the typed text. */
class SearchTextChangedListener(private val activity: MainActivity2) : (String) -> Unit {
    /**
     * The query is stored even while the fragment has no view, and results refresh only once it
     * has one.
     */
    override fun invoke(text: String) {
        // Ignores typing when there is no search fragment.
        val fragment = activity.searchFragment ?: return
        fragment.searchQuery = text
        if (fragment.view != null) fragment.refreshResults()
    }
}
