/*
 * Builds one fragment per FileItem for the full-screen viewer: VideoFragment for videos,
 * VideoFragment2 for everything else. Each fragment receives its medium and the shouldInitFragment
 * flag through its arguments. instantiateItem and destroyItem keep the fragments map in step with
 * the pages that currently exist, and they set the activity as each page's listener.
 */
package adapters

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.directories.VideoFragment
import app.directories.VideoFragment2
import app.models.FileItem
import fragments.ViewPagerFragment
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity

/** The viewer's pages: a video page for each video, a photo page for the rest. Only the current page is resumed. */
class MediaPagerAdapter(val activity: ViewPagerShowAllActivity, fm: FragmentManager, val media: List<FileItem>) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /** False while the pager is set up far from the start: the pages then load once they are shown. */
    var shouldInitFragment = true
    /**
     * Holds live pages only. Entries are removed in destroyItem, so a position far from the
     * current page gives null.
     */
    val fragments = HashMap<Int, ViewPagerFragment>()

    override fun getCount() = media.size

    override fun getItem(position: Int): Fragment {
        val medium = media[position]
        val fragment = if (medium.isVideo()) VideoFragment() else VideoFragment2()
        fragment.arguments = Bundle().apply {
            putSerializable("medium", medium)
            // The flag is read when the page is created, so changing shouldInitFragment affects
            // only pages built afterwards.
            putBoolean("should_init_fragment", shouldInitFragment)
        }
        return fragment
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // super may return a fragment restored from saved state rather than a new one from
        // getItem, so the listener is set here to cover both cases.
        val fragment = super.instantiateItem(container, position) as ViewPagerFragment
        fragment.listener = activity
        fragments[position] = fragment
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, item)
    }
}
