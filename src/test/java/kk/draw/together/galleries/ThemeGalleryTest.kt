/*
 * Exercises a theme's gallery opened from a drawing's detail. t1 and t2 are the only listable
 * "cat" drawings; each of the others trips one filter: a report, another theme, a ghost user2Id or
 * the hidden list. openFromDetail builds the detail for t1 from its stored document and follows
 * the others button, and page switches the ViewPager2 and waits for the fragment. The tests check
 * NEW's order and a like taken back from the detail, then the POPULAR premium gate, which is shut
 * for free users and open after a purchase.
 */
package kk.draw.together.galleries

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import adapter.ThemeGalleryPagerAdapter
import app.common.AppPreferences
import app.common.Navigator
import app.drawing.Drawing
import billing.AdGate
import com.android.billingclient.api.BillingClient
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kk.draw.together.R
import kk.draw.together.presentation.ui.activity.DrawDetailActivity
import kk.draw.together.presentation.ui.activity.PremiumPlanActivity
import kk.draw.together.presentation.ui.activity.ThemeGalleryActivity
import kk.draw.together.presentation.view_models.ThemeGalleryParentViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kk.draw.together.resetStandIns

/** A drawing's detail opens the gallery of its theme: NEW for everyone, POPULAR behind the premium gate. */
@RunWith(RobolectricTestRunner::class)
class ThemeGalleryTest {
    @Before
    fun reset() {
        resetStandIns()
        FirebaseAuth.getInstance().signInAnonymously()
        putDrawing("t1", 100, 5)
        putDrawing("t2", 300, 1)
        putDrawing("reported", 200, 9, mapOf("reported" to true))
        putDrawing("dog", 400, 7, mapOf("theme" to "dog"))
        // Only user2Id carries the ghost id here, yet the drawing is still excluded, so the filter
        // covers the second drawer too.
        putDrawing("ghost", 500, 3, mapOf("user2Id" to "ghost_1"))
        putDrawing("hidden", 600, 2)
        // Hides "hidden" by id in AppPreferences and sets the grid to 2 columns.
        AppPreferences(RuntimeEnvironment.getApplication()).apply { addHiddenTarget("hidden"); setGalleryColumns(2) }
    }

    private fun openFromDetail(): ThemeGalleryActivity {
        val app = RuntimeEnvironment.getApplication()
        // toObject maps the stored document into the Drawing that the detail intent carries.
        val t1 = FirebaseFirestore.getInstance().collection("drawings").document("t1").get().result.toObject(Drawing::class.java)!!
        val detail = Robolectric.buildActivity(DrawDetailActivity::class.java, Navigator().createDrawDetailIntent(app, t1, 0, false)).setup().get()
        // The others button starts the gallery for t1's theme, "cat".
        detail.findViewById<View>(R.id.buttonDrawingOthers).performClick()
        return follow<ThemeGalleryActivity>(detail).first
    }

    private fun page(gallery: ThemeGalleryActivity, position: Int) =
        gallery.findViewById<ViewPager2>(R.id.viewPagerGallery).let { pager ->
            waitUntil { pager.adapter != null }
            pager.setCurrentItem(position, false)
            (pager.adapter as ThemeGalleryPagerAdapter).fragments[position].also { waitUntil { it.isAdded } }
        }

    @Test
    fun newTabListsTheThemeTakesBackALikeAndPopularOffersThePremiumPlan() {
        val gallery = openFromDetail()
        assertEquals(gallery.getString(R.string.format_theme_title, "cat"), gallery.findViewById<Toolbar>(R.id.toolbarGallery).title)
        val new = page(gallery, 0)
        waitUntil { new.adapter.itemCount == 2 }
        // Newest first: t2 (300), then t1 (100).
        assertEquals(listOf("t2", "t1"), new.adapter.snapshot().items.map { it.documentId })
        val list = new.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount)

        layOut(list)
        // The first cell is t2.
        list.getChildAt(0).performClick()
        val (detail, detailIntent) = follow<DrawDetailActivity>(gallery)
        detail.findViewById<View>(R.id.containerDrawingLike).performClick()
        val likes = ViewModelProvider(gallery)[ThemeGalleryParentViewModel::class.java].likedIds
        waitUntil { likes == listOf("t2") }
        detail.onBackPressedDispatcher.onBackPressed()
        shadowOf(gallery).receiveResult(detailIntent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        // t2's 1 like becomes 2 as soon as the result is delivered.
        assertEquals(2L, new.adapter.snapshot()[0]!!.likeCount)
        reshow(new, new.adapter)
        waitUntil { new.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter === new.adapter && new.adapter.itemCount == 2 }

        val popular = page(gallery, 1)
        assertEquals(View.VISIBLE, popular.requireView().findViewById<View>(R.id.premiumView).visibility)
        // Free users get no items at all behind the premium view.
        assertEquals(0, popular.adapter.itemCount)
        popular.requireView().findViewById<View>(R.id.buttonPremium).performClick()
        assertEquals(PremiumPlanActivity::class.java.name, shadowOf(gallery).nextStartedActivity.component!!.className)
    }

    @Test
    fun premiumOpensPopularByLikes() {
        BillingClient.setPurchasesForTest(listOf(PREMIUM))
        AdGate.updatePurchase(PREMIUM)
        val popular = page(openFromDetail(), 1)
        assertEquals(View.GONE, popular.requireView().findViewById<View>(R.id.premiumView).visibility)
        waitUntil { popular.adapter.itemCount == 2 }
        // Ordered by likes: t1 (5), then t2 (1).
        assertEquals(listOf("t1", "t2"), popular.adapter.snapshot().items.map { it.documentId })
    }
}
