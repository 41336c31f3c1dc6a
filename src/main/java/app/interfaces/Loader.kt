/*
 * Lets a subsampling view decoder factory be written as a single load() method. make() casts its
 * result, so load() must return an ImageDecoder or make() throws ClassCastException.
 */
package app.interfaces

import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory
import com.davemorrissey.labs.subscaleview.decoder.ImageDecoder

/** Makes the decoder the subsampling view loads a whole photo with. */
interface Loader : DecoderFactory<ImageDecoder> {
    fun load(): Any

    override fun make() = load() as ImageDecoder
}
