/*
 * Shows one photo, GIF or video frame in the viewer pager. load runs once per fragment, from
 * onCreateView or, when should_init_fragment is false, from the first onResume. It reads the EXIF
 * orientation, registers the SVG decoder when needed and then hands over to DeferredUiAction 5.
 * loadBitmap puts the picture into the GestureImageView and, for images, lays the
 * SubsamplingScaleImageView over it once Glide has delivered; from then on rotation goes to that
 * view. The user's turns are kept in rotationDegrees on top of the EXIF turn.
 */
package app.directories

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.exifinterface.media.ExifInterface
import app.callbacks2.ClickDispatcher2
import app.callbacks2.ClickHandler
import app.callbacks2.DeferredUiAction
import app.callbacks2.DispatchClickListener
import app.dialogs.ZoomSettingsDialog
import app.filecommands.AppConfig
import app.models.FileItem
import app.svg.SvgDecoder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.davemorrissey.labs.subscaleview.ImageSource
import fragments.ViewPagerFragment
import photogallery.gallery.bestgallery.R
import photogallery.gallery.bestgallery.library.gestures.GestureFrameLayout
import photogallery.gallery.bestgallery.library.gestures.GestureImageView
import photogallery.gallery.bestgallery.library.subscaleview.SubsamplingScaleImageView
import java.io.File

/** The photo page of the viewer: a zoomable picture, a deep-zoom view for large photos, GIFs in a zoomable frame. */
class VideoFragment2 : ViewPagerFragment() {
    lateinit var mMedium: FileItem
    lateinit var mView: View
    /** EXIF orientation code of the photo (6 and 8 are turned by 90 degrees). */
    @JvmField var imageOrientation = -1
    /** The turn the user gave the photo that is not saved yet. */
    @JvmField var rotationDegrees = 0
    /**
     * Set together by addZoomableView; isSubsamplingVisible also sends rotate to the deep-zoom
     * view.
     */
    @JvmField var isSubsamplingLoading = false
    @JvmField var isSubsamplingVisible = false
    @JvmField var currentScale = 1f
    private var loaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = inflater.inflate(R.layout.pager_photo_item, container, false)
        mMedium = requireArguments().getSerializable("medium") as FileItem
        val holder = mView as ViewGroup
        val gestures = mView.findViewById<GestureImageView>(R.id.gestures_view)
        // Keeps currentScale in step with the gesture view's zoom on every state change.
        gestures.controller.onStateChanged = { currentScale = it.zoom }
        // the settings' max zoom, a multiple of the fitting size; "0x" zooms in no more than "1x"
        val maxZoom = ZoomSettingsDialog.getMaxZoom(requireContext()).coerceAtLeast(1).toFloat()
        gestures.controller.settings.maxZoom = maxZoom
        mView.findViewById<GestureFrameLayout>(R.id.gif_view_frame).controller.settings.maxZoom = maxZoom
        mView.findViewById<SubsamplingScaleImageView>(R.id.subsampling_view).maxZoom = maxZoom
        gestures.setOnTouchListener(ZoomTouchListener(this))
        mView.findViewById<View>(R.id.subsampling_view).setOnTouchListener(SubsamplingTouchListener(holder, this))
        mView.findViewById<View>(R.id.gif_view_frame).setOnTouchListener(GifTouchListener(holder, this))
        for (id in intArrayOf(R.id.gestures_view, R.id.subsampling_view, R.id.gif_view_frame)) {
            // All three views send clicks to the same ClickDispatcher2 action, so a tap acts the
            // same whichever view is on top.
            mView.findViewById<View>(id).setOnClickListener(ClickDispatcher2(6, this))
        }
        mView.findViewById<View>(R.id.instant_prev_item).setOnClickListener(ClickHandler(7, this))
        mView.findViewById<View>(R.id.instant_next_item).setOnClickListener(DispatchClickListener(7, this))
        // With should_init_fragment false, loading waits for the first onResume, where loaded is
        // still false.
        if (requireArguments().getBoolean("should_init_fragment", true)) load()
        return mView
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) load()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // recycle frees the bitmap and tiles the deep-zoom view holds.
        mView.findViewById<SubsamplingScaleImageView>(R.id.subsampling_view).recycle()
    }

    private fun load() {
        // Set before the work, so onResume never loads a second time.
        loaded = true
        if (mMedium.isImage()) {
            // Gives -1 both when the tag is missing and when the file cannot be read; exifDegrees
            // then returns 0.
            imageOrientation = try {
                ExifInterface(mMedium.path).getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)
            } catch (e: Exception) {
                -1
            }
        }
        if (mMedium.isSvg()) SvgDecoder.register(requireContext())
        DeferredUiAction(5, this).run()
    }

    /** A video shown on a photo page: its first frame. */
    fun loadVideo() {
        Glide.with(this).load(mMedium.path).signature(ObjectKey(mMedium.signatureKey)).into(mView.findViewById<ImageView>(R.id.gestures_view))
    }

    /** Loads the photo (a GIF into its frame); with [addZoomableView] a photo also gets the deep-zoom view once shown. */
    fun loadBitmap(addZoomableView: Boolean) {
        // GIFs skip the deep-zoom view and the signature; the still gesture view is hidden and the
        // GIF frame is shown.
        if (mMedium.isGif()) {
            mView.findViewById<View>(R.id.gestures_view).visibility = View.GONE
            mView.findViewById<View>(R.id.gif_view_frame).visibility = View.VISIBLE
            Glide.with(this).asGif().load(mMedium.path).into(mView.findViewById<ImageView>(R.id.gif_view))
            return
        }
        // ObjectKey(signatureKey) becomes part of Glide's cache key, so a cached result is reused
        // only while that key stays the same.
        Glide.with(this).load(mMedium.path).signature(ObjectKey(mMedium.signatureKey))
            .listener(object : RequestListener<Drawable> {
                // Returning false lets Glide go on with its own failure handling for the target.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>,
                                             dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    // isAdded guards against a fragment that left the pager while the load ran;
                    // returning false still lets Glide set the drawable.
                    if (addZoomableView && mMedium.isImage() && isAdded) addZoomableView()
                    return false
                }
            })
            .into(mView.findViewById<GestureImageView>(R.id.gestures_view))
    }

    private fun addZoomableView() {
        val exifDegrees = exifDegrees()
        val view = mView.findViewById<SubsamplingScaleImageView>(R.id.subsampling_view)
        isSubsamplingVisible = true
        isSubsamplingLoading = true
        // Zoom on the gesture view below is turned off while the deep-zoom view handles the photo.
        mView.findViewById<GestureImageView>(R.id.gestures_view).controller.settings.zoomEnabled = false
        view.setBitmapDecoderFactory(MediumSourceProvider(exifDegrees, this))
        view.eventListener = SubsamplingListener(view, AppConfig.getConfig(requireContext()), this, exifDegrees + rotationDegrees)
        // The deep-zoom view gets the EXIF turn plus the user's turn, e.g. EXIF 90 and a user turn
        // of 180 give 270.
        view.orientation = (exifDegrees + rotationDegrees) % 360
        view.visibility = View.VISIBLE
        val source = ImageSource.uri(Uri.fromFile(File(mMedium.path)))
        // photos a bitmap can hold are decoded whole (through Glide's cache), larger ones in tiles
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(mMedium.path, bounds)
        // For example, a 1080 x 2400 screen gives a limit of 4800 px, so a 4000 x 3000 photo loads
        // whole and an 8000 x 6000 one loads in tiles. A file whose bounds cannot be read reports
        // -1 and also loads whole.
        val wholeSize = mView.resources.displayMetrics.let { maxOf(it.widthPixels, it.heightPixels) } * 2
        view.setImage(if (maxOf(bounds.outWidth, bounds.outHeight) <= wholeSize) source.tilingDisabled() else source)
    }

    /**
     * Only the plain rotations count; flipped and transposed codes give 0.
     */
    fun exifDegrees() = when (imageOrientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90
        ExifInterface.ORIENTATION_ROTATE_180 -> 180
        ExifInterface.ORIENTATION_ROTATE_270 -> 270
        else -> 0
    }

    /** Turns the photo by [degrees]; the deep-zoom view reports its turn back through SubsamplingListener. */
    fun rotate(degrees: Int) {
        // Once the deep-zoom view shows, it turns itself and rotationDegrees is left untouched
        // here.
        if (isSubsamplingVisible) {
            mView.findViewById<SubsamplingScaleImageView>(R.id.subsampling_view).rotateBy(degrees)
        } else {
            // % 360 keeps the sum under a full turn, e.g. 270 + 90 gives 0; a negative step can
            // leave it negative, e.g. 0 - 90 gives -90.
            rotationDegrees = (rotationDegrees + degrees) % 360
            updateRotation(false)
        }
    }

    /** Shows [rotationDegrees] on the picture and the GIF; [rotateZoomable] also turns the deep-zoom view. */
    fun updateRotation(rotateZoomable: Boolean) {
        mView.findViewById<GestureImageView>(R.id.gestures_view).imageRotation = rotationDegrees
        mView.findViewById<View>(R.id.gif_view).rotation = rotationDegrees.toFloat()
        // Adding 360 keeps the result in 0..359 even for a negative rotationDegrees, e.g. EXIF 0
        // with -90 gives 270.
        if (rotateZoomable) mView.findViewById<SubsamplingScaleImageView>(R.id.subsampling_view).orientation = (exifDegrees() + rotationDegrees + 360) % 360
    }

    companion object {
        @JvmField val INSTANCE_MARKER = 0

        /** The zoom a double tap gives a [width] x [height] photo: it fills the page, at least twice the fitting size. */
        @JvmStatic
        fun getDoubleTapZoomScale(fragment: VideoFragment2, width: Int, height: Int): Float {
            val view = fragment.mView
            // Unknown sizes or a page not laid out yet give 1, which also avoids dividing by zero.
            if (width <= 0 || height <= 0 || view.width == 0 || view.height == 0) return 1f
            // For a 1000 x 1800 photo on a 1000 x 2000 page: fit = min(1, 1.11) = 1 and fill =
            // 1.11, so fit * 2 = 2 wins. A 2000 x 1000 photo there gives fit 0.5 and fill 2, so
            // fill wins.
            val fit = minOf(view.width / width.toFloat(), view.height / height.toFloat())
            val fill = maxOf(view.width / width.toFloat(), view.height / height.toFloat())
            return maxOf(fill, fit * 2)
        }
    }
}
