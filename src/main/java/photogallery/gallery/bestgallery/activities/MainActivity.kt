/*
 * Keeps, as public JVM fields, the refresh state that outside handlers read and write: a
 * refreshing flag, the last media id and timestamp, a delay, and the stored folders and media. It
 * also holds a main-thread Handler and forwards two calls to MainActivity2.
 */
package photogallery.gallery.bestgallery.activities

import android.os.Handler
import android.os.Looper
import app.models.Directory
import app.models.FileItem

// The home screen of another version, joined to this version's home: the handlers written for it
// (MainRefreshAction, MainRefreshCallback, MainTabSelectedCallback, PreferenceLoader) run on MainActivity2.
class MainActivity : MainActivity2() {
    @JvmField var isRefreshing = false
    @JvmField var lastMediaId = 0L
    @JvmField var lastMediaTimestamp = 0L
    @JvmField val refreshHandler = Handler(Looper.getMainLooper())
    @JvmField var refreshDelay = 5000L
    @JvmField var storedFolders = ArrayList<Directory>()
    @JvmField var storedMedia = ArrayList<FileItem>()

    fun loadDirectories() {
        // This has no effect while directoriesFragment is null.
        directoriesFragment?.loadDirectories()
    }

    fun setupTabs() = setupViews()
}
