/*
 * Decodes the whole photo for the subsampling image view through Glide. It returns the bitmap as
 * is when degrees is 0, and otherwise returns a copy rotated by minus degrees.
 */
package app.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Key
import com.davemorrissey.labs.subscaleview.decoder.ImageDecoder

/**
 * Decodes a whole photo through Glide's cache, keyed by [signature]. Glide applies the EXIF orientation, which the
 * subsampling view applies again, so the bitmap is turned back by [degrees].
 */
class MediaPage(val degrees: Int, val signature: Key) : ImageDecoder {
    override fun decode(context: Context, uri: Uri): Bitmap {
        // submit().get() blocks the calling thread until Glide finishes and throws if decoding
        // fails. ARGB_8888 asks for full colour depth.
        val bitmap = Glide.with(context).asBitmap().load(uri).signature(signature).format(DecodeFormat.PREFER_ARGB_8888).submit().get()
        if (degrees == 0) return bitmap
        // A new filtered bitmap. With degrees 90 the image turns 90° counter-clockwise, so width
        // and height swap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(-degrees.toFloat()) }, true)
    }
}
