/*
 * Plays one video of the viewer pager. A player is created only when the TextureView's surface
 * becomes available, and it is released when the surface is destroyed or the view goes. playVideo
 * called before preparation only sets playWhenPrepared, which the prepared listener honours.
 * checkNotify marks playback, and while it is set the progress runnable reposts itself every 500
 * ms. Any player error or failed setup hands the file to the listener's external-app opening.
 */
package app.directories

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import app.filecommands.AppConfig
import app.models.FileItem
import fragments.ViewPagerFragment
import photogallery.gallery.bestgallery.R
import photogallery.gallery.bestgallery.library.gestures.GestureFrameLayout
import java.io.File

/** The video page of the viewer: plays the video with MediaPlayer on a zoomable surface, with a play button and a seek bar. */
class VideoFragment : ViewPagerFragment(), TextureView.SurfaceTextureListener {
    /** True while the video plays: the viewer then leaves its list alone. */
    @JvmField var checkNotify = false
    private lateinit var medium: FileItem
    private lateinit var root: View
    private var player: MediaPlayer? = null
    /**
     * Set by the prepared listener and cleared on every release; seeking, starting and saving the
     * position all wait for it.
     */
    private var prepared = false
    /**
     * Remembers a play request made before the player was ready; pauseVideo clears it, so a paused
     * page does not start on its own once prepared.
     */
    private var playWhenPrepared = false
    private val handler = Handler(Looper.getMainLooper())
    private val prefs by lazy { AppConfig.getConfig(requireContext()).prefs }
    /**
     * One key per file path, so each video remembers its own position.
     */
    private val positionKey get() = "last_video_position_${medium.path}"
    /**
     * Moves the seek bar to the player's position. It reposts itself only while checkNotify is
     * true, so a pause or the end stops the loop, and it stops at once when the player was
     * released.
     */
    private val progressUpdater = object : Runnable {
        override fun run() {
            val current = player ?: return
            root.findViewById<SeekBar>(R.id.video_seekbar).progress = current.currentPosition
            if (checkNotify) handler.postDelayed(this, 500)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(R.layout.pager_video_item, container, false)
        medium = requireArguments().getSerializable("medium") as FileItem
        // Only a confirmed single tap, not part of a double tap, toggles the viewer's bars.
        val taps = GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                listener?.toggleBars()
                return true
            }
        })
        root.findViewById<View>(R.id.video_surface_frame).setOnTouchListener(ZoomAwareTouchListener(root, this, taps))
        // the settings' "allow video gestures": pinch and double-tap zoom and panning of the video
        root.findViewById<GestureFrameLayout>(R.id.video_surface_frame).controller.settings.zoomEnabled = prefs.getBoolean("allow_video_gestures", false)
        root.findViewById<TextureView>(R.id.video_surface).surfaceTextureListener = this
        root.findViewById<View>(R.id.video_play_outline).apply {
            setOnTouchListener(ForwardTouchListener(this@VideoFragment))
            // The same button pauses while playing and plays otherwise.
            setOnClickListener { if (checkNotify) pauseVideo() else playVideo() }
        }
        root.findViewById<View>(R.id.video_time_holder).setOnClickListener(EmptyClickListener())
        root.findViewById<SeekBar>(R.id.video_seekbar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags seek, and only on a prepared player; progress set by
                // progressUpdater has fromUser false and is not fed back.
                if (fromUser && prepared) player?.seekTo(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        return root
    }

    // the settings' autoplay: only the page shown is resumed
    override fun onResume() {
        super.onResume()
        if (prefs.getBoolean("autoplay_videos", false)) playVideo()
    }

    override fun onPause() {
        super.onPause()
        val current = player
        // the settings' "remember last video position": an ended video starts over
        if (prepared && current != null && prefs.getBoolean("remember_last_video_position", false))
            // For example, stopping at 42000 of 60000 ms saves 42000, while a position equal to
            // the duration saves 0.
            prefs.edit().putInt(positionKey, if (current.currentPosition < current.duration) current.currentPosition else 0).apply()
        pauseVideo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Posted progress updates are dropped, so none of them runs after the view is gone.
        handler.removeCallbacksAndMessages(null)
        player?.release()
        player = null
        prepared = false
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        val mediaPlayer = MediaPlayer()
        // The player is stored before setup, so onSurfaceTextureDestroyed and onDestroyView can
        // release it even when setup throws.
        player = mediaPlayer
        try {
            // the file is opened through the player's file source (FileDataSourceFactory); MediaPlayer plays what it opened
            val source = FileDataSourceFactory(c5.d_2()).a()
            source.open(Uri.fromFile(File(medium.path)))
            mediaPlayer.setDataSource(requireContext(), source.uri)
            source.close()
            mediaPlayer.setSurface(Surface(surfaceTexture))
            mediaPlayer.isLooping = prefs.getBoolean("loop_videos", false)
            // Runs when prepareAsync completes. It sets the seek bar range to the duration in ms,
            // restores the saved position when remembering is on, and starts playback if a play
            // request came in early.
            mediaPlayer.setOnPreparedListener {
                prepared = true
                root.findViewById<SeekBar>(R.id.video_seekbar).max = it.duration
                if (prefs.getBoolean("remember_last_video_position", false)) it.seekTo(prefs.getInt(positionKey, 0))
                if (playWhenPrepared) playVideo()
            }
            mediaPlayer.setOnCompletionListener { videoEnded() }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            mediaPlayer.setOnErrorListener { _, _, _ ->
                listener?.openWithExternalApp(medium.path)
                true
            }
            // prepareAsync returns at once; nothing may start until the prepared listener sets
            // prepared.
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            listener?.openWithExternalApp(medium.path)
        }
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        player?.release()
        player = null
        prepared = false
        // Returning true lets the TextureView release the texture, since the player is gone and no
        // longer draws to it.
        return true
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {}

    fun playVideo() {
        val current = player
        if (current == null || !prepared) {
            playWhenPrepared = true
            return
        }
        current.start()
        checkNotify = true
        root.findViewById<View>(R.id.video_play_outline).visibility = View.GONE
        handler.post(progressUpdater)
    }

    private fun pauseVideo() {
        playWhenPrepared = false
        // pause() is called only while playing (checkNotify), so an unprepared player is never
        // paused.
        if (checkNotify) player?.pause()
        checkNotify = false
        if (::root.isInitialized) root.findViewById<View>(R.id.video_play_outline).visibility = View.VISIBLE
    }

    private fun videoEnded() {
        checkNotify = false
        root.findViewById<View>(R.id.video_play_outline).visibility = View.VISIBLE
        listener?.isSlideshowActive()
    }

    override fun fullscreenToggled(isFullscreen: Boolean) {
        super.fullscreenToggled(isFullscreen)
        if (::root.isInitialized) root.findViewById<View>(R.id.video_time_holder).visibility = if (isFullscreen) View.GONE else View.VISIBLE
    }

    companion object {
        @JvmField val DEFAULT_VALUE = 0
    }
}
