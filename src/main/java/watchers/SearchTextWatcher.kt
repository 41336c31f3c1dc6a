/*
 * Being a (String) -> Unit, it fits any plain text callback and passes the text on unchanged.
 */
package watchers

import photogallery.gallery.bestgallery.views.MySearchMenu4

/** Hands each change of the search field to its search bar. */
class SearchTextWatcher(private val menu: MySearchMenu4) : (String) -> Unit {
    override fun invoke(text: String) {
        menu.onSearchTextChanged(text)
    }
}
