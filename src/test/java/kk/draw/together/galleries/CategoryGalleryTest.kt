/*
 * Drives the public gallery end to end under Robolectric. Drawings are written straight to
 * Firestore with putDrawing, then activities are built and clicked, and waitUntil idles the main
 * looper until paging and background work settle. Each test follows one path: from Top to
 * GalleryActivity to DrawDetailActivity and back, a hide made on the detail screen, or a tab that
 * is left and then revisited in the ViewPager2. The detail's outcome reaches the gallery only when
 * the test hands it over with receiveResult.
 */
package kk.draw.together.galleries

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.common.AppPreferences
import app.common.Navigator
import app.ui.lists.CategoryPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kk.draw.together.R
import kk.draw.together.presentation.ui.activity.DrawDetailActivity
import kk.draw.together.presentation.ui.activity.GalleryActivity
import kk.draw.together.presentation.ui.activity.TopActivity
import kk.draw.together.presentation.view_models.GalleryParentViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Top's histories label opens the public gallery; its ALL tab lists, pages, opens and updates drawings. */
@RunWith(RobolectricTestRunner::class)
class CategoryGalleryTest {
    @Before
    fun reset() {
        // The exact counts asserted below rely on each test starting from the state these resets
        // leave. The anonymous sign-in gives the likes and hides a signed-in user.
        FirebaseFirestore.resetForTests()
        FirebaseAuth.resetForTests()
        FirebaseAuth.getInstance().signInAnonymously()
    }

    @Test
    fun allTabFromTopPagesOpensDetailAndTakesBackALike() {
        // Creates 33 drawings, d00 to d32, at 1000 to 1032 seconds, so higher ids are newer. The
        // "%02d" format keeps every id two digits wide.
        for (i in 0..32) putDrawing("d%02d".format(i), 1000L + i)
        // This drawing is newer than all the others, so it would head the list if the ALL tab let
        // reported drawings through.
        putDrawing("reported", 2000, extra = mapOf("reported" to true))
        val prefs = AppPreferences(RuntimeEnvironment.getApplication())
        // Hiding d05 leaves 32 of the 33 to list. The 4 columns are checked against the grid's
        // span below.
        prefs.addHiddenTarget("d05")
        prefs.setGalleryColumns(4)

        val top = Robolectric.buildActivity(TopActivity::class.java).setup().get()
        top.findViewById<android.view.View>(R.id.textViewTopHistoriesLabel).performClick()
        // follow consumes the intent that Top started, so the gallery is built exactly as the
        // label click asked.
        val (gallery, _) = follow<GalleryActivity>(top)
        val pager = gallery.findViewById<ViewPager2>(R.id.viewPagerGallery)
        waitUntil { pager.adapter != null }
        val tabs = gallery.findViewById<TabLayout>(R.id.tabLayoutGallery)
        assertEquals(listOf("All", "Daily", "Weekly", "Legend"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val all = (pager.adapter as CategoryPagerAdapter).getFragments()[0]
        // 33 drawings minus the hidden d05, with "reported" left out, gives 32. Waiting on isAdded
        // as well keeps requireView below from failing.
        waitUntil { all.isAdded && all.adapter.itemCount == 32 }
        // The list is newest first: d32, d31 … d06, then d04 … d00.
        assertEquals((32 downTo 0).filter { it != 5 }.map { "d%02d".format(it) }, all.adapter.snapshot().items.map { it.documentId })
        val list = all.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(4, (list.layoutManager as GridLayoutManager).spanCount)

        // Without a layout the RecyclerView has no children, so getChildAt(0) would be null. After
        // layout, the first child is d32.
        layOut(list)
        list.getChildAt(0).performClick()
        val (detail, detailIntent) = follow<DrawDetailActivity>(gallery)
        detail.findViewById<android.view.View>(R.id.containerDrawingLike).performClick()
        // the like is stored, then handed on to the gallery
        val likes = ViewModelProvider(gallery)[GalleryParentViewModel::class.java].likedIdList
        waitUntil { likes == listOf("d32") }
        assertEquals(1L, FirebaseFirestore.getInstance().collection("drawings").document("d32").get().result.get("likeCount"))
        detail.onBackPressedDispatcher.onBackPressed()
        // The detail finishes with result code 300 after the like.
        assertEquals(300, shadowOf(detail).resultCode)
        // Robolectric does not route results between activities built separately, so the detail's
        // code and intent are delivered by hand. The gallery then applies the like to the listed
        // d32.
        shadowOf(gallery).receiveResult(detailIntent, 300, shadowOf(detail).resultIntent)
        waitUntil { all.adapter.snapshot()[0]!!.likeCount == 1L }
    }

    @Test
    fun drawingHiddenInDetailLeavesTheList() {
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // "mine" lists the signed-in user as a drawer. Created at 200, it sorts before "other", so
        // it is the first cell clicked below.
        putDrawing("mine", 200, extra = mapOf("users" to listOf(uid, "u2"), "user1Id" to uid))
        putDrawing("other", 100)
        // Opens the gallery directly from Navigator's intent instead of going through Top.
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, Navigator().createGalleryIntent(RuntimeEnvironment.getApplication())).setup().get()
        val pager = gallery.findViewById<ViewPager2>(R.id.viewPagerGallery)
        waitUntil { pager.adapter != null }
        val all = (pager.adapter as CategoryPagerAdapter).getFragments()[0]
        waitUntil { all.isAdded && all.adapter.itemCount == 2 }
        val list = all.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        layOut(list)
        list.getChildAt(0).performClick()
        val (detail, detailIntent) = follow<DrawDetailActivity>(gallery)
        shadowOf(detail).clickMenuItem(R.id.action_hide)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The hide is kept in AppPreferences, read here through the detail's context.
        waitUntil { AppPreferences(detail).getHiddenList() == listOf("mine") }
        shadowOf(gallery).receiveResult(detailIntent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        // After the result, the listed page drops "mine" and keeps "other".
        waitUntil { all.adapter.snapshot().items.map { it.documentId } == listOf("other") }

        // reshow destroys and recreates the fragment's view while its adapter refreshes. The new
        // RecyclerView must get the same adapter back. The reload still leaves out "mine", because
        // the hide is stored.
        reshow(all, all.adapter)
        waitUntil { all.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter === all.adapter && all.adapter.itemCount == 1 }
    }

    @Test
    fun aTabScrolledAwayAndBackListsAgain() {
        putDrawing("d1", 100)
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, Navigator().createGalleryIntent(RuntimeEnvironment.getApplication())).setup().get()
        val pager = gallery.findViewById<ViewPager2>(R.id.viewPagerGallery)
        waitUntil { pager.adapter != null }
        val pages = pager.adapter as CategoryPagerAdapter
        // on the last tab the pager has let the first one go; back on it, it lists anew
        for (page in listOf(1, 2, 3)) {
            pager.setCurrentItem(page, false)
            // Waiting for each page to resume lets the pager settle before moving on.
            waitUntil { pages.getFragments()[page].isResumed }
        }
        // Written after tab 0's first load, so it can show only if that tab queries again.
        putDrawing("d2", 200)
        pager.setCurrentItem(0, false)
        // Two items prove a fresh load, since the earlier list held only d1.
        waitUntil { pages.getFragments()[0].adapter.itemCount == 2 }
    }
}
