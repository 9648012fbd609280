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
     * Fragments are built once, on first access, and reused afterwards; their order and count
     * follow categories.
     */
    private val fragmentsLazy = lazy {
        categories.map { GalleryFragment.newInstance(it, groupId) }.toList()
    }

    /** Return fragments for category list */
    fun getFragments() = fragmentsLazy.value

    override fun getItemCount(): Int = getFragments().size

    override fun createFragment(position: Int): Fragment = getFragments()[position]
}
