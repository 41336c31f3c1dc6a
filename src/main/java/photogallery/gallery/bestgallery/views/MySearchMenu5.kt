package photogallery.gallery.bestgallery.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Top bar of the home screen's Albums and Library pages: drawer, title (media filter), camera and more buttons. */
class MySearchMenu5(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
