package a1

import app.paths.PathUtils

/** The app's path helper, kept under the name the shrinker gave it. */
object a_2 {
    @JvmStatic
    fun h(path: String) = PathUtils.getFilename(path)
}
