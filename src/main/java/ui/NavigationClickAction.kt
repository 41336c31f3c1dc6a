/*
 * Finishes the activity on any click, whatever view is passed.
 */
package ui

import android.view.View
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity

/** The viewer toolbar's back arrow: closes the viewer. */
class NavigationClickAction(val kind: Int, val activity: ViewPagerShowAllActivity) : View.OnClickListener {
    override fun onClick(view: View?) = activity.finish()
}
