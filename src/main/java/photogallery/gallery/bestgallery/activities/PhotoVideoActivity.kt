/*
 * Shows one vault file with a toolbar that a tap fades out or in. onCreate wires the toolbar and
 * the tap. It then either shows the intent's uri directly or, when a file path is given, hands the
 * path to MediaLookupAction on a background thread. showMedium records the shown source before
 * applying the rotation setting, because refreshRotationState measures that source.
 */
package photogallery.gallery.bestgallery.activities

import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import app.callbacks2.ActivityHost
import app.callbacks2.GalleryFolderCreator
import app.callbacks2.MediaLookupAction
import app.callbacks2.ToolbarAlphaRunnable
import app.callbacks2.UiActionRunnable
import app.filecommands.AppConfig
import app.helpers.TaskRunner
import app.paths.PathUtils
import com.bumptech.glide.Glide
import com.google.android.material.appbar.MaterialToolbar
import kotlin.jvm.internal.Ref
import photogallery.gallery.bestgallery.R

/** One file of the vault, opened as PhotoActivity / VideoActivity: intent data (and before Android 11 the file in extra "path");
 *  a tap hides or shows the toolbar; its menu moves the file out of the vault. */
open class PhotoVideoActivity : ActivityHost() {
    @JvmField var mUri: Uri? = null
    private var source = ""
    private var barsShown = true
    /**
     * It is read through the getter in onCreate, so a subclass override takes effect.
     */
    protected open val layoutId = R.layout.activity_photo_video

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        mUri = intent.data
        val toolbar = findViewCached(R.id.fragment_viewer_toolbar) as MaterialToolbar
        toolbar.setNavigationOnClickListener { finish() }
        toolbar.inflateMenu(R.menu.menu_photo_video)
        toolbar.setOnMenuItemClickListener { onMenuItemClick(it) }
        findViewCached(R.id.photo_video_holder)!!.setOnClickListener { toggleBars() }
        // a file path is shown once the media store knows it (MediaLookupAction scans it first if needed)
        val path = intent.getStringExtra("path")
        if (path != null) TaskRunner.runInBackground(MediaLookupAction(this, path)) else showMedium(mUri.toString())
    }

    /** Shows the file at [path], a file path or a content uri. */
    open fun showMedium(path: String) {
        source = path
        Glide.with(this).load(path).into(findViewCached(R.id.photo_video_image) as ImageView)
        refreshRotationState()
    }

    /** Turns the screen as the screen-rotation setting says; "as the picture" (2) follows whether the shown picture is wide or tall. */
    fun refreshRotationState() {
        // Setting 1 follows the sensor, 2 follows the picture, and anything else leaves the choice
        // to the system. For example, 4000×3000 is wider than tall and locks landscape, while
        // 3000×4000 or a square locks portrait.
        requestedOrientation = when (AppConfig.getConfig(this).screenRotation()) {
            1 -> ActivityInfo.SCREEN_ORIENTATION_SENSOR
            // If the resolution can't be read, return leaves the current orientation as it is.
            2 -> PathUtils.getImageResolution(this, source)?.let {
                if (it.x > it.y) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } ?: return
            else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    /** Fades the toolbar out or in; it takes touches again only once it is fully shown. */
    open fun toggleBars() {
        // The flag flips before the animation, so its target matches the new state: shown becomes
        // hidden and fades to 0.
        barsShown = !barsShown
        val alpha = if (barsShown) 1f else 0f
        findViewCached(R.id.fragment_viewer_toolbar)!!.animate().alpha(alpha)
            .withStartAction(UiActionRunnable(0, this)).withEndAction(ToolbarAlphaRunnable(this, alpha)).start()
    }

    /** "Move out of the vault": the file goes to a folder the user picks (GalleryFolderCreator), then this screen closes. */
    open fun onMenuItemClick(item: MenuItem): Boolean {
        // Other items return false so their default handling goes on.
        if (item.itemId != R.id.photo_video_move_out) return false
        // Ref.ObjectRef is the box Kotlin uses for captured mutable locals, and
        // GalleryFolderCreator takes the name in that box.
        val name = Ref.ObjectRef<String>()
        // The path extra comes first, then the uri's last segment, then an empty string.
        name.element = PathUtils.getFilename(intent.getStringExtra("path") ?: mUri?.lastPathSegment ?: "")
        GalleryFolderCreator(name, this).invoke()
        return true
    }

    companion object {
        const val NO_FIELD_VALUE = 0
    }
}
