package app.ui.lists

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.category.Category
import app.ui.themegallery.GalleryFragment

class CategoryPagerAdapter(
    fragmentActivity: FragmentActivity,
    val categories: Array<Category>,
    private val groupId: Int
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * The fragment of each category, in the categories' order. createFragment puts a new one in
     * its place each time the pager asks, since a fragment the pager removed can't be used again.
     */
    private val fragmentsLazy = lazy {
        categories.map { GalleryFragment.newInstance(it, groupId) }.toMutableList()
    }

    /** Return fragments for category list */
    fun getFragments() = fragmentsLazy.value

    override fun getItemCount(): Int = getFragments().size

    override fun createFragment(position: Int): Fragment =
        GalleryFragment.newInstance(categories[position], groupId).also { getFragments()[position] = it }
}
