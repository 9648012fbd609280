/*
 * Robolectric tests of the gallery screens: another user's gallery and its block action, my
 * gallery with its New and Popular tabs, and liked and hidden drawings reached from settings. The
 * last test calls the paging sources behind these lists directly. Each screen test first writes
 * drawings documents with put and marks ids hidden through AppPreferences. It then launches an
 * activity, either directly or by following the intent that TopActivity or SettingActivity
 * started. Loading is asynchronous, so checks go through eventually, which idles the main looper
 * and polls until the adapter snapshot or view matches. setUp calls resetStandIns and signs in
 * anonymously, keeping the uid in me, and tearDown hands AdGate a null purchase.
 */
package kk.draw.together.usergallery

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagingSource
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.common.AppPreferences
import app.common.Navigator
import app.drawing.Drawing
import app.model.SortState
import app.paging.ExcludingPager
import app.paging.IncludingPager
import app.paging.SortingPager
import app.paging.UserPagingSource
import app.repository.DrawingRepository2
import app.ui.lists.DrawingAdapter
import billing.AdGate
import com.android.billingclient.api.Purchase
import com.google.android.material.tabs.TabLayout
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import kk.draw.together.R
import kk.draw.together.galleries.reshow
import kk.draw.together.presentation.ui.activity.HiddenDetailActivity
import kk.draw.together.presentation.ui.activity.SettingActivity
import kk.draw.together.presentation.ui.activity.TargetGalleryActivity
import kk.draw.together.presentation.ui.activity.TopActivity
import kk.draw.together.presentation.view_models.HiddenGalleryViewModel
import kotlinx.coroutines.runBlocking
import lists.MyGalleryPagerAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import kk.draw.together.resetStandIns

/** A user's gallery and blocking, my gallery, liked drawings and hidden drawings (issue 8). */
@RunWith(RobolectricTestRunner::class)
class UserGalleriesTest {
    /**
     * These are getters, not stored values, so each use calls through again and every prefs access
     * builds a new AppPreferences over the application context.
     */
    private val ctx get() = RuntimeEnvironment.getApplication()
    private val prefs get() = AppPreferences(ctx)
    private val db get() = FirebaseFirestore.getInstance()
    /**
     * Uid of the user signed in by setUp; tests put it in users or likers to make a drawing mine
     * or liked by me.
     */
    private lateinit var me: String

    @Before
    fun setUp() {
        resetStandIns()
        // The sign-in task is not awaited, so the !! on the next line relies on currentUser being
        // set as soon as signInAnonymously returns.
        FirebaseAuth.getInstance().signInAnonymously()
        me = FirebaseAuth.getInstance().currentUser!!.uid
    }

    /**
     * Runs after every test, so the premium Purchase that one test passes to AdGate does not carry
     * into the next.
     */
    @After
    fun tearDown() = AdGate.updatePurchase(null)

    /**
     * Writes one drawings document whose theme, cat-<id>, is what a detail screen shows as its
     * title. likeCount defaults to the number of likers, and t becomes createdAt in seconds, so a
     * larger t is newer. For example, put("l1", listOf("bob", "carl"), 4, likers = listOf("x",
     * me)) stores likeCount 2 at 4 s.
     */
    private fun put(id: String, users: List<String>, t: Long, likers: List<String> = emptyList(), likes: Long = likers.size.toLong()) {
        db.collection("drawings").document(id).set(mapOf("theme" to "cat-$id", "users" to users, "likers" to likers,
            "likeCount" to likes, "createdAt" to Timestamp(t, 0), "reported" to false))
    }

    /**
     * setup() drives the activity through create, start and resume to visible before the instance
     * is returned.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent()): T = Robolectric.buildActivity(cls, intent).setup().get()

    @Suppress("UNCHECKED_CAST")
    private fun startNext(from: Activity): Activity = shadowOf(from).nextStartedActivity.let {
        start(Class.forName(it.component!!.className) as Class<Activity>, it)
    }

    /**
     * Depth-first, a parent before its children and children in index order: the view itself if it
     * is a c, else the first match below it, else null.
     */
    private fun <T> find(v: View, c: Class<T>): T? = if (c.isInstance(v)) c.cast(v) else
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), c) } }

    /**
     * The first RecyclerView in the window; the !! fails at once if the layout has none yet.
     */
    private fun list(a: Activity) = find(a.window.decorView, RecyclerView::class.java)!!

    /**
     * Only items the paging adapter has already loaded appear in its snapshot, so callers read
     * this through eventually.
     */
    private fun ids(rv: RecyclerView) = (rv.adapter as DrawingAdapter).snapshot().items.map { it.documentId }

    /** Idles the main looper (IO and paging work runs on other threads) until [get] gives [expected]. */
    private fun eventually(expected: Any?, get: () -> Any?) {
        // Polls every 10 ms for at most 10 s. On timeout it asserts with the last value read, so
        // the failure shows what the screen held. Values compare with ==, so lists must match in
        // content and order.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val v = get()
            if (v == expected || System.currentTimeMillis() > end) return assertEquals(expected, v)
            Thread.sleep(10)
        }
    }

    private fun clickFirstRow(rv: RecyclerView) {
        // Without a measure and layout pass the RecyclerView has no child views and getChildAt(0),
        // the top row, would be null.
        rv.measure(1080, 1920); rv.layout(0, 0, 1080, 1920)
        rv.getChildAt(0).performClick()
    }

    /**
     * Message of the latest dialog, or null when none has been shown or it has no message view.
     */
    private fun dialogText() = (ShadowDialog.getLatestDialog() as AlertDialog?)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun userGalleryListsThatUsersDrawingsLessHidden() {
        // Bob's drawings are b1 (t 4), b2 (3) and b3 (2); c1 is not his and b3 is hidden. Only b1
        // then b2 should show, newest first.
        put("b1", listOf(me, "bob"), 4); put("b2", listOf("bob", "carl"), 3); put("b3", listOf("bob", "dan"), 2)
        put("c1", listOf("carl", "dan"), 5)
        prefs.addHiddenTarget("b3")
        val a = start(TargetGalleryActivity::class.java, Navigator().createTargetGalleryIntent(ctx, "bob", "Bob"))
        assertEquals("Bob", a.title)
        eventually(listOf("b1", "b2")) { ids(list(a)) }
    }

    @Test
    fun blockMenuAsksThenBlocksThatUserAndSaysSo() {
        val a = start(TargetGalleryActivity::class.java, Navigator().createTargetGalleryIntent(ctx, "bob", "Bob"))
        // Runs onCreateOptionsMenu into the menu of a throwaway PopupMenu only to check that the
        // block item is offered.
        assertNotNull(PopupMenu(a, a.window.decorView).menu.also { a.onCreateOptionsMenu(it) }.findItem(R.id.action_block))
        // Keeps only from, to and toUserName of each block document, so any other fields written
        // with it do not affect the comparison.
        val blocks = { db.collection("blocks").get().result.documents.map { it.data!!.filterKeys { k -> k in setOf("from", "to", "toUserName") } } }

        shadowOf(a).clickMenuItem(R.id.action_block)
        assertEquals("Block Bob?", dialogText())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Cancelling must write no block; the looper is idled first so that any posted work has
        // run before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Any>(), blocks())

        shadowOf(a).clickMenuItem(R.id.action_block)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming writes the block asynchronously. The follow-up dialog's text is awaited
        // before the single block document is compared.
        eventually("The user has been blocked.") { dialogText() }
        assertEquals(listOf(mapOf("from" to me, "to" to "bob", "toUserName" to "Bob")), blocks())
    }

    @Test
    fun myGalleryFromTopListsMineNewestFirstAndGatesPopular() {
        // My drawings are m1 (t 3, 1 like), m2 (t 2, 5 likes, hidden) and m3 (t 1, 3 likes); o1 is
        // not mine. New should give m1, m3. Popular, once m1 is unhidden, should give m3 (3 likes)
        // before m1 (1).
        put("m1", listOf(me, "bob"), 3, likes = 1); put("m2", listOf(me, "dan"), 2, likes = 5)
        put("m3", listOf(me, "carl"), 1, likes = 3); put("o1", listOf("bob", "carl"), 4)
        prefs.addHiddenTarget("m2")
        val top = start(TopActivity::class.java)
        top.findViewById<View>(R.id.textViewTopMyGallery).performClick()
        val a = startNext(top)
        val tabs = find(a.window.decorView, TabLayout::class.java)!!
        // Tab titles and page fragments appear only after the activity is set up, so both are
        // polled.
        eventually(listOf("New", "Popular")) { (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text } }
        val pages = find(a.window.decorView, ViewPager2::class.java)!!.adapter as MyGalleryPagerAdapter
        eventually(listOf("m1", "m3")) { pages.fragments[0].adapter.snapshot().items.map { it.documentId } }

        // A drawing hidden in its detail (result 302) leaves the list when it comes back.
        clickFirstRow(find(pages.fragments[0].requireView(), RecyclerView::class.java)!!)
        val detail = shadowOf(a).nextStartedActivityForResult.intent
        // m1 is hidden before the result arrives, so the reload that result 302 triggers must drop
        // it. 302 is the code HiddenDetailActivity sets after undo in the hidden-drawings test.
        prefs.addHiddenTarget("m1")
        shadowOf(a).receiveResult(detail, 302, Intent())
        eventually(listOf("m3")) { pages.fragments[0].adapter.snapshot().items.map { it.documentId } }
        val mine = pages.fragments[0]
        // After reshow, the fragment's RecyclerView must hold the very same adapter instance (===)
        // with the one remaining item.
        reshow(mine, mine.adapter)
        eventually(true) { find(mine.requireView(), RecyclerView::class.java)!!.adapter === mine.adapter && mine.adapter.itemCount == 1 }

        // POPULAR: without premium a prompt and no list; with it, mine by likes.
        tabs.getTabAt(1)!!.select()
        // isShown stays null until the Popular fragment has a view, which keeps eventually
        // polling.
        eventually(true) { pages.fragments[1].view?.findViewById<View>(R.id.buttonPremium)?.isShown }
        // Gives AdGate a premium purchase and unhides m1, so both of my unhidden drawings should
        // appear under Popular.
        AdGate.updatePurchase(Purchase("""{"productId":"premium","purchaseToken":"t","autoRenewing":true,"acknowledged":true}""", ""))
        prefs.removeHiddenTarget("m1")
        // A new gallery activity opened from the same top screen, so its Popular page is built
        // with the purchase already in place.
        val b = startNext(top.also { it.findViewById<View>(R.id.textViewTopMyGallery).performClick() })
        find(b.window.decorView, TabLayout::class.java)!!.getTabAt(1)!!.select()
        val paid = find(b.window.decorView, ViewPager2::class.java)!!.adapter as MyGalleryPagerAdapter
        // The fragment is read only once it is added. Until then the lambda gives null and polling
        // goes on instead of failing while the page is still being created.
        eventually(listOf("m3", "m1")) { paid.fragments[1].takeIf { it.isAdded }?.adapter?.snapshot()?.items?.map { it.documentId } }
        assertTrue(!paid.fragments[1].requireView().findViewById<View>(R.id.buttonPremium).isShown)
    }

    @Test
    fun myGalleryTitleIsMyDrawingCountLessHidden() {
        // Only my user document counts: bob's 9 is ignored, and 5 less the two hidden ids gives 3,
        // even though no drawing documents exist for m1 and m2.
        db.collection("users").document("bob").set(mapOf("drawingCount" to 9L))
        db.collection("users").document(me).set(mapOf("drawingCount" to 5L))
        prefs.addHiddenTarget("m1"); prefs.addHiddenTarget("m2")
        val a = start(TopActivity::class.java).let { it.findViewById<View>(R.id.textViewTopMyGallery).performClick(); startNext(it) }
        eventually("My gallery (3)") { find(a.window.decorView, Toolbar::class.java)!!.title }
    }

    @Test
    fun likedDrawingsFromSettingsLessHidden() {
        // Liked by me are l1 (t 4), l2 (3, hidden) and l3 (2); n1 is liked only by x, so l1 then
        // l3 should show.
        put("l1", listOf("bob", "carl"), 4, likers = listOf("x", me)); put("l2", listOf(me, "dan"), 3, likers = listOf(me))
        put("l3", listOf("dan", "eve"), 2, likers = listOf(me)); put("n1", listOf("bob", "dan"), 5, likers = listOf("x"))
        prefs.addHiddenTarget("l2")
        val settings = start(SettingActivity::class.java)
        settings.findViewById<View>(R.id.likeGallery).performClick()
        val a = startNext(settings)
        eventually(listOf("l1", "l3")) { ids(list(a)) }
    }

    @Test
    fun hiddenDrawingsFromSettingsAreRestoredInTheirDetail() {
        // h2 and o1 are hidden, but o1 is not mine and h1 is not hidden, so the hidden gallery
        // should list only h2.
        put("h1", listOf(me, "bob"), 3); put("h2", listOf(me, "dan"), 2); put("o1", listOf("bob", "carl"), 1)
        prefs.addHiddenTarget("h2"); prefs.addHiddenTarget("o1")
        val settings = start(SettingActivity::class.java)
        settings.findViewById<View>(R.id.hiddenGallery).performClick()
        val a = startNext(settings)
        eventually(listOf("h2")) { ids(list(a)) }
        assertEquals(false, ViewModelProvider(a as ComponentActivity)[HiddenGalleryViewModel::class.java].isEmpty.value)

        clickFirstRow(list(a))
        // The detail is started with the exact intent the gallery launched, so it receives the
        // same extras.
        val open = shadowOf(a).nextStartedActivityForResult.intent
        val detail = start(HiddenDetailActivity::class.java, open)
        assertEquals("cat-h2", detail.title)
        // Undo must take h2 off the hidden list, leave o1, and finish the detail with result 302.
        shadowOf(detail).clickMenuItem(R.id.action_undo)
        eventually(true) { detail.isFinishing }
        assertEquals(302, shadowOf(detail).resultCode)
        assertEquals(listOf("o1"), prefs.getHiddenList())
        // Passing that result back to the gallery must reload it without h2, leaving the list
        // empty.
        shadowOf(a).receiveResult(open, 302, shadowOf(detail).resultIntent)
        eventually(emptyList<String>()) { ids(list(a)) }
    }

    @Test
    fun hiddenListIsLeftOutOrKeptAloneOnEveryPage() = runBlocking {
        // 31 drawings of mine with bob, all liked: the last one falls on the second page of 30.
        (1..31).forEach { put("d$it", listOf(me, "bob"), 100L - it, likers = listOf(me)) }
        prefs.addHiddenTarget("d2"); prefs.addHiddenTarget("d31")
        val repo = DrawingRepository2(prefs)
        suspend fun all(source: PagingSource<QuerySnapshot, Drawing>): List<String> {
            // Refresh with no key, a load size of 30 and placeholders on, then Append with each
            // nextKey until it is null. A LoadResult.Error fails the cast and so fails the test.
            var page = source.load(PagingSource.LoadParams.Refresh(null, 30, true)) as PagingSource.LoadResult.Page
            val ids = page.data.map { it.documentId }.toMutableList()
            while (page.nextKey != null) {
                page = source.load(PagingSource.LoadParams.Append(page.nextKey!!, 30, true)) as PagingSource.LoadResult.Page
                ids += page.data.map { it.documentId }
            }
            return ids
        }
        // 29 ids: every drawing except the hidden d2 and d31, newest first.
        val shown = (1..31).map { "d$it" } - setOf("d2", "d31")
        assertEquals(shown, all(SortingPager(repo, SortState.NEW, prefs)))
        assertEquals(shown, all(ExcludingPager(repo, prefs)))
        assertEquals(shown, all(UserPagingSource(repo, prefs, "bob")))
        // IncludingPager must give only the hidden drawings, from both pages.
        assertEquals(listOf("d2", "d31"), all(IncludingPager(repo, prefs)))
    }
}
