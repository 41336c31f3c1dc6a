/*
 * Registers androidsvg with Glide so that a stream can be decoded into an SVG and then turned into
 * a PictureDrawable. The decoder parses the stream, and the nested Transcoder renders the parsed
 * document into a Picture. register adds both to Glide's registry once per process, and it must
 * run before any request asks for a PictureDrawable.
 */
package app.svg

import android.content.Context
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG
import java.io.InputStream

/** Lets Glide load SVG files as a PictureDrawable (androidsvg parses them). */
class SvgDecoder : ResourceDecoder<InputStream, SVG> {
    /**
     * Every stream is accepted, so a stream that is not SVG fails inside decode rather than being
     * skipped here.
     */
    override fun handles(source: InputStream, options: Options) = true

    /**
     * width and height are ignored: the whole document is parsed, and any size is applied later
     * when it is rendered.
     */
    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<SVG> =
        SimpleResource(SVG.getFromInputStream(source))

    class Transcoder : ResourceTranscoder<SVG, PictureDrawable> {
        override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<PictureDrawable> =
            SimpleResource(PictureDrawable(toTranscode.get().renderToPicture()))
    }

    companion object {
        private var registered = false

        @JvmStatic
        @Synchronized
        fun register(context: Context) {
            if (registered) return
            Glide.get(context).registry.append(InputStream::class.java, SVG::class.java, SvgDecoder())
                .register(SVG::class.java, PictureDrawable::class.java, Transcoder())
            registered = true
        }
    }
}
