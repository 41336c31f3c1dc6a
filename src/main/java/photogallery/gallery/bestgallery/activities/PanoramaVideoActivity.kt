// Stands in for the 360° panorama video renderer, which is not rebuilt: the video of extra "path" plays plainly,
// a tap pauses or resumes it.
package photogallery.gallery.bestgallery.activities

import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.VideoView
import app.callbacks2.ActivityHost
import app.callbacks2.ClickDispatcher

class PanoramaVideoActivity : ActivityHost() {
    private lateinit var video: VideoView
    /**
     * It starts true, so the first updatePlayback(false) in onCreate begins playback.
     */
    private var playing = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        video = VideoView(this)
        val holder = FrameLayout(this)
        // The video is wrapped and centered inside the frame, and the click listener sits on the
        // frame.
        holder.addView(video, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        holder.setOnClickListener(ClickDispatcher(this, 3))
        setContentView(holder)
        video.setVideoPath(intent.getStringExtra("path"))
        updatePlayback(false)
    }

    /** With [toggle] a playing video pauses and a paused one plays; the state is then applied to the player. */
    fun updatePlayback(toggle: Boolean) {
        if (toggle) playing = !playing
        // VideoView.start after pause resumes at the paused position. For example, while playing
        // is true a toggle makes it false and pauses, and a second toggle plays again.
        if (playing) video.start() else video.pause()
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
