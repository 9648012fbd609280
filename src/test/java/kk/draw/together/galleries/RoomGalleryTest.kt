/*
 * Exercises a room's gallery opened from Top's featured list. The "catroom" house and its drawings
 * are seeded before each test. openFromTop clicks the feature and the dialog's neutral button, and
 * page switches the ViewPager2 to a tab and waits for its fragment. The NEW tab lists the room for
 * everyone and takes back an unlike made on the detail screen. The POPULAR tab shows a premium
 * offer unless a purchase was given to BillingClient and AdGate first.
 */
package kk.draw.together.galleries

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import adapters.RoomGalleryPagerAdapter
import app.common.AppPreferences
import billing.AdGate
import com.android.billingclient.api.BillingClient
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kk.draw.together.R
import kk.draw.together.presentation.ui.activity.DrawDetailActivity
import kk.draw.together.presentation.ui.activity.PremiumPlanActivity
import kk.draw.together.presentation.ui.activity.RoomGalleryActivity
import kk.draw.together.presentation.ui.activity.TopActivity
import kk.draw.together.presentation.view_models.RoomGalleryParentViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import kk.draw.together.resetStandIns

/** Top's featured room dialog opens the room's gallery: NEW for everyone, POPULAR behind the premium gate. */
@RunWith(RobolectricTestRunner::class)
class RoomGalleryTest {
    @Before
    fun reset() {
        resetStandIns()
        FirebaseAuth.getInstance().signInAnonymously()
        // Top's features list is waited on for exactly one item, and this house is that item.
        FirebaseFirestore.getInstance().collection("houses").document("catroom").set(mapOf(
            "owner" to "ADMIN", "lang" to "en", "isDeleted" to false, "order" to 1, "description" to "cats",
            "time" to 30, "themes" to listOf<String>(), "createdAt" to Timestamp(1, 0)))
        // r1 to r3 differ in creation time (100, 300, 200) and in likes (1, 0, 4), so NEW and
        // POPULAR give different orders. "other" and "reported" must never appear.
        putDrawing("r1", 100, 1, mapOf("houseId" to "catroom"))
        putDrawing("r2", 300, 0, mapOf("houseId" to "catroom"))
        putDrawing("r3", 200, 4, mapOf("houseId" to "catroom"))
        putDrawing("other", 400, 8, mapOf("houseId" to "dogroom"))
        putDrawing("reported", 500, 9, mapOf("houseId" to "catroom", "reported" to true))
    }

    private fun openFromTop(): RoomGalleryActivity {
        val top = Robolectric.buildActivity(TopActivity::class.java).setup().get()
        val features = top.findViewById<RecyclerView>(R.id.recyclerViewTopFeatures)
        waitUntil { features.adapter!!.itemCount == 1 }
        layOut(features)
        features.getChildAt(0).findViewById<View>(R.id.featureView).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        // Idling runs whatever the click posted, so the start is recorded before follow reads it.
        shadowOf(Looper.getMainLooper()).idle()
        return follow<RoomGalleryActivity>(top).first
    }

    private fun page(gallery: RoomGalleryActivity, position: Int) =
        gallery.findViewById<ViewPager2>(R.id.viewPagerGallery).let { pager ->
            waitUntil { pager.adapter != null }
            pager.setCurrentItem(position, false)
            (pager.adapter as RoomGalleryPagerAdapter).fragments[position].also { waitUntil { it.isAdded } }
        }

    @Test
    fun newTabListsTheRoomTakesBackAnUnlikeAndPopularOffersThePremiumPlan() {
        // r2 starts out liked by the signed-in user, so clicking like in its detail unlikes it.
        FirebaseFirestore.getInstance().collection("drawings").document("r2")
            .update("likers", listOf(FirebaseAuth.getInstance().currentUser!!.uid), "likeCount", 1)
        AppPreferences(RuntimeEnvironment.getApplication()).setGalleryColumns(5)
        val gallery = openFromTop()
        // The toolbar shows the house id.
        assertEquals("catroom", gallery.findViewById<Toolbar>(R.id.toolbarGallery).title)
        val new = page(gallery, 0)
        waitUntil { new.adapter.itemCount == 3 }
        // Newest first: r2 (300), r3 (200), r1 (100).
        assertEquals(listOf("r2", "r3", "r1"), new.adapter.snapshot().items.map { it.documentId })

        val list = new.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(5, (list.layoutManager as GridLayoutManager).spanCount)
        layOut(list)
        // The first cell is r2.
        list.getChildAt(0).performClick()
        val (detail, detailIntent) = follow<DrawDetailActivity>(gallery)
        detail.findViewById<View>(R.id.containerDrawingLike).performClick()
        val unlikes = ViewModelProvider(gallery)[RoomGalleryParentViewModel::class.java].unlikedIds
        waitUntil { unlikes == listOf("r2") }
        detail.onBackPressedDispatcher.onBackPressed()
        shadowOf(gallery).receiveResult(detailIntent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        // Asserted right after receiveResult with no waiting: the unlike takes r2 from 1 like to 0
        // while the result is delivered.
        assertEquals(0L, new.adapter.snapshot()[0]!!.likeCount)
        // After the view is recreated and the list refreshed, all three drawings still list.
        reshow(new, new.adapter)
        waitUntil { new.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter === new.adapter && new.adapter.itemCount == 3 }

        val popular = page(gallery, 1)
        // Without a purchase, the POPULAR tab shows the premium view.
        assertEquals(View.VISIBLE, popular.requireView().findViewById<View>(R.id.premiumView).visibility)
        popular.requireView().findViewById<View>(R.id.buttonPremium).performClick()
        assertEquals(PremiumPlanActivity::class.java.name, shadowOf(gallery).nextStartedActivity.component!!.className)
    }

    @Test
    fun premiumOpensPopularWithLikedDrawingsOnly() {
        // Both calls come before the gallery opens, so the tab sees premium from the start.
        BillingClient.setPurchasesForTest(listOf(PREMIUM))
        AdGate.updatePurchase(PREMIUM)
        val popular = page(openFromTop(), 1)
        assertEquals(View.GONE, popular.requireView().findViewById<View>(R.id.premiumView).visibility)
        waitUntil { popular.adapter.itemCount == 2 }
        // Ordered by likes: r3 (4), then r1 (1). r2, with 0 likes, is left out, as are "other" and
        // "reported".
        assertEquals(listOf("r3", "r1"), popular.adapter.snapshot().items.map { it.documentId })
    }
}
