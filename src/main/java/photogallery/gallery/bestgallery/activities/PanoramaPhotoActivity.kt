// Stands in for the 360° panorama renderer, which is not rebuilt: the picture of extra "path" is shown plainly.
package photogallery.gallery.bestgallery.activities

import android.os.Bundle
import android.widget.ImageView
import app.callbacks2.ActivityHost
import com.bumptech.glide.Glide

class PanoramaPhotoActivity : ActivityHost() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is built in code with no layout file; as the content view it takes the whole
        // window.
        val image = ImageView(this)
        setContentView(image)
        // Glide loads the picture in the background and sets it into the view when it is ready.
        Glide.with(this).load(intent.getStringExtra("path")).into(image)
    }
}
