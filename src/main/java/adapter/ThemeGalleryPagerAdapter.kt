/*
 * Supplies a ViewPager2 with one theme gallery fragment per sort state in pages, each built with
 * the same screen width, column count and theme. Position i shows the fragment built for pages[i].
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.model.SortState
import app.ui.themegallery.ThemeGalleryFragment

class ThemeGalleryPagerAdapter(
    fragmentActivity: FragmentActivity,
    val pages: Array<SortState>,
    private val screenWidth: Int,
    private val columns: Int,
    private val theme: String
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Fragments are built once, on first access, and reused afterwards; their order and count
     * follow pages.
     */
    val fragments by lazy {
        pages.map { ThemeGalleryFragment.newInstance(it, screenWidth, columns, theme) }
    }

    override fun getItemCount(): Int = fragments.size

    /**
     * Hands back the cached instance, so position must lie in 0 until pages.size.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
