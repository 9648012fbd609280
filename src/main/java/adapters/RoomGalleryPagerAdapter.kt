/*
 * Supplies a ViewPager2 with one gallery fragment per entry of sortStates, all for the same room,
 * screen width and column count. Position i shows the fragment built for sortStates[i].
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.model.SortState
import app.ui.themegallery.RoomGalleryFragment

class RoomGalleryPagerAdapter(
    activity: FragmentActivity,
    private val roomId: String,
    val sortStates: Array<SortState>,
    private val screenWidth: Int,
    private val columns: Int
) : FragmentStateAdapter(activity) {

    /**
     * Fragments are built once, on first access, and reused afterwards; their order and count
     * follow sortStates.
     */
    val fragments by lazy {
        sortStates.map { RoomGalleryFragment.newInstance(it, screenWidth, columns, roomId) }
    }

    override fun getItemCount(): Int = fragments.size

    /**
     * Hands back the prebuilt instance, so position must lie in 0 until sortStates.size.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
