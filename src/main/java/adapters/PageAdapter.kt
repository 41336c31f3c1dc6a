/*
 * Serves the fragments in its list to a ViewPager2, page i being fragments[i].
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The home screen's pages, in the order they are added. */
class PageAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    val fragments: MutableList<Fragment> = ArrayList()

    /**
     * Returns the stored instance, so a page must be added to fragments before the pager asks for
     * it.
     */
    override fun createFragment(position: Int) = fragments[position]

    override fun getItemCount() = fragments.size
}
