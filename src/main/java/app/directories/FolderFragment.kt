/*
 * Runs the Search page. Creating the view clears the view cache, hides the keyboard when the grid
 * is touched, starts an ad load and calls refreshResults. The search reads the shared allMedia
 * list, and refreshResults fills that list from a full background scan only while the grid has no
 * adapter; after that each refresh just reruns SwitchRunnable 3. MediaAdapter reports back through
 * onDone, which refreshes again, and through removeMedia, which drops entries from allMedia.
 */
package app.directories

import adapters.MediaAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.helpers.MediaScanner
import app.helpers.TaskRunner
import app.models.FolderEntry
import app.models.MediaItem
import app.tasks.SwitchRunnable
import photogallery.gallery.bestgallery.R
import photogallery.gallery.bestgallery.views.MyRecyclerView

/** The Search page: the media whose name holds the typed text, best matches first, grouped as the settings say. */
class FolderFragment : Fragment(), MediaAdapter.Listener {
    @JvmField var searchQuery = ""
    @JvmField var interstitialAd: q5.a_2? = null
    private val viewCache = HashMap<Int, View>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_folder, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewCache.clear()
        getCachedView(R.id.search_grid)!!.setOnTouchListener(HideKeyboardTouchListener(this))
        q5.a_2.b(requireContext(), "ca-app-pub-0000000000000000/0000000000", g5.e_2(g5.e_2.a_2()), AdLoadCallback(this))
        refreshResults()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * Looks a view up once and keeps it. The cache is cleared in onViewCreated and onDestroyView,
     * so a view of a destroyed layout is never handed back. Returns null while there is no view.
     */
    fun getCachedView(id: Int): View? = viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }

    fun currentAdapter() = (getCachedView(R.id.search_grid) as? MyRecyclerView)?.adapter as? MediaAdapter

    /**
     * Shows the results for searchQuery (SwitchRunnable 3); a grid without adapter first reads all media anew
     * and shows them all, then searches for a text typed meanwhile.
     */
    fun refreshResults() {
        val activity = activity ?: return
        // With an adapter in place the media are already loaded, so no rescan is made.
        if (currentAdapter() != null) return SwitchRunnable(3, this).run()
        TaskRunner.runInBackground {
            val scanner = MediaScanner(activity.applicationContext)
            allMedia = scanner.prepareMedia(ArrayList(scanner.getFilesFrom("", false, false, true)), "", true)
            activity.runOnUiThread {
                // Both runs check view, because the fragment may have lost its view while the scan
                // ran in the background.
                if (view != null) SwitchRunnable(3, this).run()
                if (view != null && searchQuery.isNotEmpty()) SwitchRunnable(3, this).run()
            }
        }
    }

    /** The fast scroller shows only beside results. */
    fun displayResults(results: ArrayList<MediaItem>) {
        getCachedView(R.id.fragment_search_fastscroller)?.visibility = if (results.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onDone() = refreshResults()

    override fun removeMedia(files: ArrayList<FolderEntry>) {
        val gone = ExcludeSelectedAction(files)
        allMedia.removeAll { gone.c(it) == true }
    }

    companion object {
        /** Every medium, with its headers: what the search looks through. */
        @JvmField var allMedia = ArrayList<MediaItem>()
    }
}
