/*
 * Reads the current path when tapped, so the editor gets whichever file is shown at that moment.
 */
package ui

import android.view.View
import app.filecommands.OpenWithEditorAction
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity

/** The viewer's Edit button: opens the current file in the editor, which brings the viewer back after saving. */
class EditClickAction(val kind: Int, val activity: ViewPagerShowAllActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        OpenWithEditorAction(activity, activity.getCurrentPath(), true, false).a()
    }
}
