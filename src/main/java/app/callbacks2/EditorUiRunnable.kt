/*
 * Hands the bitmap to the editor's draw canvas as its background. It touches views, so it must run
 * on the UI thread.
 */
package app.callbacks2

import android.graphics.Bitmap
import photogallery.gallery.bestgallery.R
import photogallery.gallery.bestgallery.activities.EditActivity2
import photogallery.gallery.bestgallery.views.EditorDrawCanvas

/** Kind 0: puts the loaded picture on the editor's draw canvas (on the UI thread). */
class EditorUiRunnable(val activity: EditActivity2, val bitmap: Bitmap, val kind: Int) : Runnable {
    override fun run() {
        (activity.getCachedView(R.id.editor_draw_canvas) as EditorDrawCanvas).updateBackgroundBitmap(bitmap)
    }
}
