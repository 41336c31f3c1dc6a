/*
 * Lists the files in a folder the user picked through the storage access framework and shows them
 * in a list, with a thumbnail for each image. The folder's tree URI is kept in the "my_prefs"
 * preferences under "document_path". onCreate opens the folder picker when no URI is saved, and
 * onActivityResult then saves the chosen URI and lists the folder. refreshMediaFiles is the single
 * listing path, called from onCreate, onResume, pull-to-refresh and onActivityResult. refreshScope
 * holds the scope of the latest listing, so a new call cancels one that is still running.
 */
package photogallery.gallery.bestgallery.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import app.callbacks2.ActivityHost
import app.callbacks2.GalleryAdapter
import app.callbacks2.GalleryFile
import dc.UnlockClickListener
import gc.MediaBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import photogallery.gallery.bestgallery.R
import photogallery.gallery.bestgallery.views.MyRecyclerView

class MediaActivity3 : ActivityHost() {

    // Inflates activity_media3 and fails on the first required view that is missing
    private val binding: MediaBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_media3, null, false)
        // missingId moves to each view's id before that view is looked up, so a failed lookup
        // reports its own id. For example, if all_select and all_unlock are found but the
        // placeholder text is not, the exception names hide_media_empty_text_placeholder.
        var missingId = R.id.all_select
        if (ViewBindings.findChildViewById<ImageButton>(view, R.id.all_select) != null) {
            missingId = R.id.all_unlock
            val allUnlock = ViewBindings.findChildViewById<ImageButton>(view, R.id.all_unlock)
            if (allUnlock != null) {
                missingId = R.id.hide_media_empty_text_placeholder
                if (ViewBindings.findChildViewById<TextView>(view, R.id.hide_media_empty_text_placeholder) != null) {
                    missingId = R.id.hide_media_empty_text_placeholder_icon
                    if (ViewBindings.findChildViewById<ImageView>(
                            view,
                            R.id.hide_media_empty_text_placeholder_icon
                        ) != null
                    ) {
                        missingId = R.id.hide_media_recycler_view
                        val recyclerView =
                            ViewBindings.findChildViewById<MyRecyclerView>(view, R.id.hide_media_recycler_view)
                        if (recyclerView != null) {
                            missingId = R.id.hide_media_refresh_layout
                            val refreshLayout =
                                ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.hide_media_refresh_layout)
                            if (refreshLayout != null) {
                                missingId = R.id.hide_media_toolbar
                                val toolbar =
                                    ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.hide_media_toolbar)
                                if (toolbar != null) {
                                    missingId = R.id.imageView1
                                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.imageView1) != null) {
                                        missingId = R.id.imageView2
                                        if (ViewBindings.findChildViewById<ImageView>(view, R.id.imageView2) != null) {
                                            missingId = R.id.imageView3
                                            if (ViewBindings.findChildViewById<ImageView>(view, R.id.imageView3) != null) {
                                                // Nine views are checked but only five are passed
                                                // on. The placeholder text, its icon and the three
                                                // image views are checked here, and the placeholders
                                                // are later reached by findViewById.
                                                return@lazy MediaBinding(
                                                    view as CoordinatorLayout,
                                                    allUnlock,
                                                    recyclerView,
                                                    refreshLayout,
                                                    toolbar
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, because the success path returns from the
        // lazy block.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    /**
     * Changed only inside Main-dispatcher blocks. The adapter is built on this same list instance.
     */
    private val mediaList = ArrayList<GalleryFile>()
    /**
     * Created by the first image added or at the end of a listing, and checked with isInitialized
     * before every use.
     */
    private lateinit var galleryAdapter: GalleryAdapter
    /**
     * Size of mediaList when the last listing finished. It starts at 0.
     */
    private var mediaCount = DEFAULT_INDEX
    private var refreshScope: CoroutineScope? = null
    /**
     * These accessors return the live list and counter, not copies.
     */
    val lastMediaCount get() = mediaCount
    fun getMediaList() = mediaList
    fun loadMedia() = refreshMediaFiles()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { finish() }
        // Keeps up to 20 off-screen item views ready for reuse.
        binding.recyclerView.setItemViewCacheSize(20)
        val accessedPath = getSharedPreferences("my_prefs", MODE_PRIVATE)
            .getString("document_path", null)
        // On a new instance both values are 0, so no listing happens here. The first listing comes
        // from onResume, which always follows onCreate.
        if (accessedPath != null) {
            if (mediaCount != mediaList.size) {
                try {
                    refreshMediaFiles()
                } catch (e: NullPointerException) {
                    // ignored
                }
            }
        } else {
            // The picker starts in Pictures/.gallery on primary external storage.
            // EXTRA_INITIAL_URI is only a hint, so the user may choose any other folder.
            val uri = DocumentsContract.buildDocumentUri(
                "com.android.externalstorage.documents",
                "primary:${Environment.DIRECTORY_PICTURES}/.gallery/"
            )
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
                putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri)
            }
            // The request code 1011 must match the check in onActivityResult.
            startActivityForResult(intent, 1011)
        }

        binding.refreshLayout.setOnRefreshListener {
            refreshMediaFiles()
            // The spinner is cleared right away because the listing continues in a coroutine after
            // refreshMediaFiles returns.
            binding.refreshLayout.isRefreshing = false
        }
        binding.allUnlock.setOnClickListener(UnlockClickListener())

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        // A cancelled picker or another request code leaves the preferences untouched, so the next
        // onCreate asks for a folder again.
        if (requestCode == 1011 && resultCode == Activity.RESULT_OK) {
            resultData?.data?.also { uri ->
                val takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                // A persistable grant keeps the tree readable across restarts, and the stored
                // string is reused by every later listing. onResume runs after this method, so its
                // listing cancels the one started here.
                contentResolver.takePersistableUriPermission(uri, takeFlags)

                val sharedPref =
                    this@MediaActivity3.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
                val editor = sharedPref.edit()
                editor.putString("document_path", uri.toString())
                editor.apply()
                refreshMediaFiles()
            }
        }
        super.onActivityResult(requestCode, resultCode, resultData)
    }

    /**
     * The folder's children are listed synchronously on the calling thread. The per-file work then
     * runs in a new coroutine whose scope replaces refreshScope.
     */
    private fun refreshMediaFiles() {
        val coroutineScope = CoroutineScope(Dispatchers.Main + Job())
        val sharedPrefs =
            this@MediaActivity3.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
        val pathUriSting = sharedPrefs.getString("document_path", null)
        val documentFile =
            DocumentFile.fromTreeUri(this@MediaActivity3, Uri.parse(pathUriSting))
        val mediaFiles = documentFile?.listFiles()
        // a newer listing replaces one still running, so that the two don't fill the list together
        refreshScope?.cancel()
        refreshScope = coroutineScope
        // File and thumbnail lookups run on IO. Every change to mediaList or the adapter switches
        // to Main, so the list is only changed on one thread.
        coroutineScope.launch(Dispatchers.IO) {
            try {
                // Clearing first means each listing rebuilds the list from empty. The notify drops
                // rows that are already on screen.
                withContext(Dispatchers.Main) { mediaList.clear(); if (::galleryAdapter.isInitialized) galleryAdapter.notifyDataSetChanged() }

                if (mediaFiles != null) {
                    for (file in mediaFiles) {
                        val mimeType = file.type
                        // a document without a name is left out; the remaining files are listed
                        val title = file.name ?: continue
                        // Files whose name contains "_video" get no thumbnail and cause no adapter
                        // notification, so they appear only at the final notifyDataSetChanged.
                        if (title!!.contains("_video")) {
                            val mediaItem = GalleryFile(file.name!!, file.uri.toString(), null, mimeType)
                            withContext(Dispatchers.Main) { mediaList.add(mediaItem) }
                        } else {
                            // For any other file, a thumbnail is looked up by the MediaStore id
                            // derived from the document id. The id is 0 when no thumbnail row
                            // matches.
                            val thumbnailId = queryThumbnailId(this@MediaActivity3, file.uri)
                            val thumbnail = MediaStore.Images.Thumbnails.getThumbnail(
                                this@MediaActivity3.contentResolver,
                                thumbnailId.toString().toLong(),
                                MediaStore.Images.Thumbnails.MINI_KIND,
                                null
                            )
                            val mediaItem = GalleryFile(file.name!!, file.uri.toString(), thumbnail, mimeType)
                            withContext(Dispatchers.Main) {
                                mediaList.add(mediaItem)
                                // The first image creates the adapter over mediaList, and later
                                // images report their position. With two files already listed, the
                                // third one inserted is reported at lastIndex 2.
                                if (!::galleryAdapter.isInitialized) {
                                    galleryAdapter = GalleryAdapter(mediaList)
                                    findViewById<RecyclerView>(R.id.hide_media_recycler_view).adapter = galleryAdapter
                                } else {
                                    galleryAdapter.notifyItemInserted(mediaList.lastIndex)
                                }
                            }
                        }
                    }
                }
                // The final pass redraws the whole list, or creates the adapter when no image was
                // added, as for an empty folder or one that holds only "_video" files.
                withContext(Dispatchers.Main) {
                    if (::galleryAdapter.isInitialized) {
                        galleryAdapter.mediaItems = mediaList
                        galleryAdapter.notifyDataSetChanged()
                    } else {
                        galleryAdapter = GalleryAdapter(mediaList)
                        findViewById<RecyclerView>(R.id.hide_media_recycler_view).adapter = galleryAdapter
                    }

                    // After the block above the adapter always exists, so hasItems depends only on
                    // itemCount. The placeholder text and icon are shown or hidden together.
                    val hasItems = ::galleryAdapter.isInitialized && galleryAdapter.itemCount > 0
                    val placeholderVisibility = if (hasItems) View.GONE else View.VISIBLE
                    findViewById<TextView>(R.id.hide_media_empty_text_placeholder).visibility = placeholderVisibility
                    findViewById<ImageView>(R.id.hide_media_empty_text_placeholder_icon).visibility =
                        placeholderVisibility

                    // This stores the count that onCreate compares against, then cancels this
                    // listing's own scope now that its work is done.
                    mediaCount = mediaList.size
                    coroutineScope.cancel()
                }

            } catch (e: NullPointerException) {
                // ignored
            }

        }
    }

    /**
     * The folder is listed again each time the activity returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        try {
            refreshMediaFiles()
        } catch (e: NullPointerException) {
            // ignored
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * INITIAL_VALUE equals DEFAULT_INDEX, which is 0.
         */
        const val INITIAL_VALUE = DEFAULT_INDEX
        /**
         * Derives the image id from the part of the document id after the first colon, then
         * returns the _ID of a MINI_KIND thumbnail row with that IMAGE_ID.
         */
        private fun queryThumbnailId(context: MediaActivity3, uri: Uri): Long {
            var thumbnailId: Long? = null
            val projection =
                arrayOf(
                    MediaStore.Images.Thumbnails._ID,
                    MediaStore.Images.Thumbnails.IMAGE_ID,
                    MediaStore.Images.Thumbnails.DATA
                )
            val mediaDocumentId = DocumentsContract.getDocumentId(uri)
            val documentId: Array<String> =
                mediaDocumentId.split(":").toTypedArray()
            // The document id must contain a colon. For an id of the form primary:Pictures/a.jpg,
            // the argument is Pictures/a.jpg.
            val selectionArgs: Array<String> = arrayOf(documentId[1])
            context.contentResolver.query(
                MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                projection,
                MediaStore.Images.Thumbnails.KIND + " = " + MediaStore.Images.Thumbnails.MINI_KIND
                        + " AND " + MediaStore.Images.Thumbnails.IMAGE_ID + " = ?",
                selectionArgs,
                null
            )?.use { c ->
                if (c.moveToFirst()) {
                    // Only the first matching row is read.
                    val idColumn = c.getColumnIndex(MediaStore.Images.Thumbnails._ID)
                    thumbnailId = c.getLong(idColumn)
                }
            }
            // Returns 0 when the query returns null or finds no row.
            return thumbnailId ?: 0
        }
    }
}
