/*
 * Gives a ViewPager2 one MyGalleryFragment per sort tab, with every fragment built from the same
 * width and column values.
 */
package lists

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.model.SortState
import app.ui.themegallery.MyGalleryFragment

class MyGalleryPagerAdapter(
    fa: FragmentActivity,
    val tabs: Array<SortState>,
    private val widthPx: Int,
    private val columns: Int
) : FragmentStateAdapter(fa) {

    /**
     * Fragments are built once, on first access, one for each tab in the same order.
     */
    val fragments: List<MyGalleryFragment> by lazy {
        tabs.map { MyGalleryFragment.newInstance(it, widthPx, columns) }
    }

    /**
     * Counting forces the lazy list, so every tab's fragment is built at this point.
     */
    override fun getItemCount(): Int = fragments.size

    /**
     * Hands back the fragment already built for that tab rather than a new one; position must be
     * below tabs.size.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
