/*
 * Plays one video in a VideoView and switches between a full-screen view and one with the top bar
 * and system bars shown. showMedium starts the video and posts ViewerRunnable two seconds later.
 * toggleBars flips isFullscreen through setFullscreen, and every bar change goes through
 * setFullscreen, so the flag always matches what is on screen. Menu items go first to
 * VideoPlayerMenuListener and then to the parent class.
 */
package photogallery.gallery.bestgallery.activities

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.widget.VideoView
import app.callbacks2.AnimationRunnable
import app.callbacks2.ClickActionListener
import app.callbacks2.VideoPlayerMenuListener
import app.callbacks2.ViewerRunnable
import app.filecommands.ActivityUtils
import com.google.android.material.appbar.MaterialToolbar
import photogallery.gallery.bestgallery.R

/** The video player of the vault (VideoActivity): plays the video, hides its bar once playing, a tap brings it back;
 *  the menu opens the video in another app or shares it; with extra finishOnCompletion it closes at the end. */
open class VideoPlayerActivity : PhotoVideoActivity() {
    /**
     * Starts false, so the bars are shown until setFullscreen(true) is called.
     */
    private var isFullscreen = false
    override val layoutId = R.layout.activity_video_player

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (findViewCached(R.id.fragment_viewer_toolbar) as MaterialToolbar).setNavigationOnClickListener(ClickActionListener(3, this))
    }

    /**
     * The menu listener is asked first; PhotoVideoActivity handles the item only when the listener
     * returns false.
     */
    override fun onMenuItemClick(item: MenuItem) = VideoPlayerMenuListener(this).onMenuItemClick(item) || super.onMenuItemClick(item)

    override fun showMedium(path: String) {
        val video = findViewCached(R.id.photo_video_video) as VideoView
        // Set before start() so an early end is not missed. The extra defaults to false, so the
        // screen stays open unless the caller asked for it to close.
        video.setOnCompletionListener { if (intent.getBooleanExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, false)) finish() }
        video.setVideoURI(Uri.parse(path))
        video.start()
        // The 2000 ms count from the start() call, not from the first frame shown, and the
        // runnable runs on the main looper.
        Handler(Looper.getMainLooper()).postDelayed(ViewerRunnable(0, this), 2000)
    }

    override fun toggleBars() = setFullscreen(!isFullscreen)

    /** Hides (or shows) the system bars and fades the top bar out (or in). */
    fun setFullscreen(fullscreen: Boolean) {
        isFullscreen = fullscreen
        if (fullscreen) ActivityUtils.hideSystemUI(this) else ActivityUtils.showSystemUI(this)
        val alpha = if (fullscreen) 0f else 1f
        val appbar = findViewCached(R.id.video_appbar)!!
        // Made visible before each fade, so a fade-in is seen even if the bar was hidden before.
        appbar.visibility = View.VISIBLE
        appbar.animate().alpha(alpha).withEndAction(AnimationRunnable(this, alpha, 0)).start()
    }
}
