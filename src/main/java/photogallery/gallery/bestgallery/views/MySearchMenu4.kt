/*
 * Keeps the open or closed state of the search in step with the field's text and switches the icon
 * to match. Views are looked up through a small id cache. onSearchTextChanged updates the state
 * and then passes the text on to the listener, while clearSearch empties the field and closes the
 * state.
 */
package photogallery.gallery.bestgallery.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import app.filecommands.ActivityUtils
import photogallery.gallery.bestgallery.R

/** Search bar of the home screen's Search page: the search field and its search / close icon. */
class MySearchMenu4(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    @JvmField var searchActive = false
    @JvmField var navigationEnabled = false
    @JvmField var onNavigationClick: n9.a_2<c9.h>? = null
    private var textChangedListener: ((String) -> Unit)? = null
    private val viewCache = HashMap<Int, View>()

    /**
     * A view found once is kept in the map. An id that is not found is not cached and is looked up
     * again next time.
     */
    fun findCachedView(id: Int): View? = viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }

    fun setSearchHint(hint: String) {
        (findCachedView(R.id.top_toolbar_search4) as EditText).hint = hint
    }

    fun setOnSearchTextChangedListener(listener: (String) -> Unit) {
        textChangedListener = listener
    }

    /** The search is open while the field holds text; the icon then clears it. */
    fun onSearchTextChanged(text: String) {
        updateSearchState(text.isNotEmpty())
        // The state is updated before the listener sees the text, so the listener can already read
        // the new searchActive.
        textChangedListener?.invoke(text)
    }

    private fun updateSearchState(active: Boolean) {
        searchActive = active
        (findCachedView(R.id.top_toolbar_search4_icon) as ImageView)
            .setImageResource(if (active) android.R.drawable.ic_menu_close_clear_cancel else R.drawable.ic_toolbar_search)
    }

    fun clearSearch() {
        (findCachedView(R.id.top_toolbar_search4) as EditText).setText("")
        // Closes the state directly rather than through onSearchTextChanged, so the text listener
        // is not called from here.
        updateSearchState(false)
    }

    companion object {
        /** Posted when the Search page opens: brings up the keyboard for the focused search field. */
        @JvmStatic
        fun runPendingUpdate(menu: MySearchMenu4) {
            val search = menu.findCachedView(R.id.top_toolbar_search4) as EditText
            val activity = menu.context as? Activity
            // Does nothing if the field has lost focus by the time this runs, or if the view's
            // context is not an Activity.
            if (search.hasFocus() && activity != null) ActivityUtils.showKeyboard(activity, search)
        }
    }
}
