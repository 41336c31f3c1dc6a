package helpers

import android.view.View
import photogallery.gallery.bestgallery.activities.MainActivity2

/** The home title opens the All / Photos / Videos filter popup under it. */
class TitleClickListener(val type: Int, private val activity: MainActivity2) : View.OnClickListener {
    /**
     * The tapped title view becomes the popup's anchor.
     */
    override fun onClick(view: View) {
        activity.showPopupWindow(view)
    }
}
