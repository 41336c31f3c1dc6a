package androidx.emoji2.text

import photogallery.gallery.bestgallery.activities.MainActivity2

/** App code kept under the shrinker's name: retries the Albums page refresh once the home screen's views are set up again. */
class n(val type: Int, val target: Any) : Runnable {
    override fun run() {
        (target as MainActivity2).directoriesFragment?.refreshWithBinSetting()
    }
}
