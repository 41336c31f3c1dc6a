package helpers

import android.view.View
import photogallery.gallery.bestgallery.activities.MainActivity2

/** The Search page's "more" button opens its menu sheet. */
class SearchMoreClickListener(val type: Int, private val activity: MainActivity2) : View.OnClickListener {
    /**
     * Does nothing while the activity has no search sheet.
     */
    override fun onClick(view: View) {
        activity.searchMenuSheet?.show()
    }
}
