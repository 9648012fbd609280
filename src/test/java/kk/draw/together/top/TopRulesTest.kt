package kk.draw.together.top

import app.common.AppPreferences
import app.common.ReviewPrompter
import app.repository.DrawingRepository2
import app.repository.HouseRepository
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import kk.draw.together.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** The rules Top's lists and review prompt rest on. */
@RunWith(RobolectricTestRunner::class)
class TopRulesTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = FirebaseFirestore.getInstance()
    private val prefs by lazy { AppPreferences(app) }

    @Before
    fun reset() = FirebaseFirestore.resetForTests()

    /**
     * createdAt is 1000 ms plus the length of the id, for example 1002 for "ok" and 1006 for
     * "hidden".
     */
    private fun drawing(id: String, user1: String = "u1", user2: String = "u2", reported: Boolean = false) =
        mapOf("documentId" to id, "user1Id" to user1, "user2Id" to user2, "reported" to reported,
            "createdAt" to Timestamp(Date(1000L + id.length)))

    @Test
    fun hiddenAndGhostDrawingsAreDropped() = runBlocking {
        val repository = DrawingRepository2(prefs)
        assertEquals(emptyList<Any>(), repository.loadUnseenDrawings())

        prefs.addHiddenTarget("hidden")
        // The only drawings kept are those that are not hidden targets and whose users do not
        // begin with "ghost", as ghost7 in user1 and ghost in user2 show.
        val all = listOf(drawing("ok"), drawing("hidden"), drawing("g1", user1 = "ghost7"), drawing("g2", user2 = "ghost"))
        db.collection("top_drawings").document("t").set(mapOf("createdAt" to Timestamp.now(), "drawings" to all))
        assertEquals(listOf("ok"), repository.loadUnseenDrawings().map { it.documentId })

        // The same drawings plus a reported one are written to drawings under their ids, with the
        // documentId key removed; the quiz also leaves out the reported drawing.
        for (d in all + drawing("reported", reported = true)) db.collection("drawings").document(d["documentId"] as String).set(d - "documentId")
        assertEquals(listOf("ok"), repository.getQuizItems().map { it.documentId })
    }

    @Test
    fun moreTileOnlyForTheHouseBeyondTheTopCount() = runBlocking {
        val max = app.resources.getInteger(R.integer.max_count_top_feature)
        fun house(i: Int) = db.collection("houses").document("h$i").set(
            mapOf("owner" to "ADMIN", "lang" to app.getString(R.string.locale_code), "isDeleted" to false, "order" to i))
        // The houses are written in reverse so that the expected h1 to max order must come from
        // the order field, not from the order of insertion.
        for (i in max downTo 1) house(i)
        val repository = HouseRepository(app, prefs)
        assertEquals((1..max).map { "h$it" }, repository.getTopFeatureHouses().map { it.id })

        house(max + 1); house(max + 2)
        // Two houses beyond the count add a single room_id_more entry after the first max houses.
        assertEquals((1..max).map { "h$it" } + "room_id_more", repository.getTopFeatureHouses().map { it.id })
    }

    @Test
    fun reviewIsOfferedOnceAfterEnoughDraws() {
        val prompter = ReviewPrompter(app, prefs)
        repeat(app.resources.getInteger(R.integer.review_draw_count)) { prefs.incrementDrawCount() }
        // At exactly review_draw_count draws, no prompt comes in 50 tries; one more draw makes the
        // user eligible.
        assertFalse((1..50).any { prompter.shouldShowReview() })

        prefs.incrementDrawCount()
        val tries = (1..80).map { prompter.shouldShowReview() }
        // The prompt is shown once in 80 tries, because the first showing marks the review done
        // and that blocks later ones.
        assertEquals(1, tries.count { it })
        assertTrue(prefs.isReviewDone())
        // Eligible and not yet reviewed: shown with a 1 in per_review_handle chance.
        val shown = (1..300).count { prefs.setReviewDone(false); prompter.shouldShowReview() }
        val expected = 300 / app.resources.getInteger(R.integer.per_review_handle)
        // The count must fall between half and one and a half times the expectation; for example,
        // if per_review_handle were 10, the range would be 15 to 45.
        assertTrue("$shown", shown in expected / 2..expected * 3 / 2)
    }
}
