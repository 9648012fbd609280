/*
 * Loads each PagingSource directly, with no UI. pages calls load with a 30-item Refresh, then with
 * Appends keyed by the previous page's QuerySnapshot until nextKey is null, and returns the ids
 * page by page. Each test seeds drawings at the edges of a filter, one drawing per excluded case,
 * and compares whole page lists. A wrong filter, order or continuation therefore shows up as a
 * changed page.
 */
package kk.draw.together.galleries

import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.category.Category
import app.common.AppPreferences
import app.drawing.Drawing
import app.model.SortState
import app.paging.CategoryPagingSource
import app.paging.ExcludingPager
import app.paging.RoomPagingSource
import app.paging.SortingPager
import app.paging.ThemePagingSource
import app.paging.UserPagingSource
import app.repository.DrawingRepository2
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Each gallery query: its filters, its order, and its next page continuing the same query. */
@RunWith(RobolectricTestRunner::class)
class GalleryQueriesTest {
    private val prefs = AppPreferences(RuntimeEnvironment.getApplication())
    private val repository = DrawingRepository2(prefs)
    /**
     * d00 to d30 gives 31 ids: one full page plus one drawing on a second page.
     */
    private val ids = (0..30).map { "d%02d".format(it) }

    @Before
    fun reset() = FirebaseFirestore.resetForTests()

    /** Loads every page; returns the ids of each. */
    private fun pages(source: PagingSource<QuerySnapshot, Drawing>): List<List<String>> = runBlocking {
        val result = mutableListOf<List<String>>()
        var key: QuerySnapshot? = null
        do {
            // Every load asks for 30 items. The cast to Page fails if the source returns any other
            // result.
            val page = source.load(if (key == null) LoadParams.Refresh(null, 30, false) else LoadParams.Append(key, 30, false))
            page as LoadResult.Page
            result += page.data.map { it.documentId }
            key = page.nextKey
        } while (key != null)
        result
    }

    private fun category(category: Category) = pages(CategoryPagingSource(repository, category, prefs))

    @Test
    fun rankedCategoriesTakeTheirKeysAndLikesByMostLiked() {
        // Both rank keys come from the current time in the default time zone, at hour and at day
        // precision, so these drawings count as ranked now.
        val hour = SimpleDateFormat("yyyy-MM-dd HH:00").format(Date())
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        // 31 drawings ranked this hour and today, the most liked last-made
        ids.forEachIndexed { i, id -> putDrawing(id, 1000L + i, 100L + i, mapOf("dailyRanks" to listOf(hour), "weeklyRanks" to listOf(today))) }
        // Ranked both ways but with no likes, so it is left out of every ranked tab.
        putDrawing("unliked", 5000, 0, mapOf("dailyRanks" to listOf(hour), "weeklyRanks" to listOf(today)))
        // Ranked only in another hour and day, so it is left out of DAILY and WEEKLY.
        putDrawing("lastHour", 5000, 50, mapOf("dailyRanks" to listOf("2001-01-01 10:00"), "weeklyRanks" to listOf("2001-01-01")))
        putDrawing("hourOnly", 5000, 60, mapOf("dailyRanks" to listOf(hour)))
        putDrawing("dayOnly", 5000, 70, mapOf("weeklyRanks" to listOf(today)))
        // Has 99 likes and no ranks. LEGEND takes d00 with 100 likes but not this one, so here its
        // threshold lies between 99 and 100.
        putDrawing("almostLegend", 5000, 99)
        val mostLiked = ids.reversed()
        // Likes 130 down to 101 fill page one (d30 to d01). Page two is d00 (100 likes), then
        // hourOnly (60), the only other drawing ranked this hour that has a like.
        assertEquals(listOf(mostLiked.take(30), listOf("d00", "hourOnly")), category(Category.DAILY))
        assertEquals(listOf(mostLiked.take(30), listOf("d00", "dayOnly")), category(Category.WEEKLY))
        // LEGEND ignores rank keys: it lists all 31 ids and nothing below 100 likes.
        assertEquals(listOf(mostLiked.take(30), listOf("d00")), category(Category.LEGEND))
    }

    @Test
    fun themeQueriesTakeTheThemeUnreportedAndSortBothWays() {
        // made in order, liked in reverse order
        ids.forEachIndexed { i, id -> putDrawing(id, 1000L + i, 100L - i) }
        // A drawing with another theme, so it is excluded.
        putDrawing("dog", 5000, 500, mapOf("theme" to "dog"))
        putDrawing("reported", 5000, 500, mapOf("reported" to true))
        // Differs only in user1Id "ghost_7", and is excluded just like the hidden drawing. Both
        // sit at 1 second and 1 like, so a leak would show at the end of either order.
        putDrawing("ghost", 1, 1, mapOf("user1Id" to "ghost_7"))
        putDrawing("hidden", 1, 1)
        prefs.addHiddenTarget("hidden")
        // NEW gives d30 to d01, then d00. POPULAR gives likes 100 down to 71 (d00 to d29), then
        // d30 with 70.
        assertEquals(listOf(ids.reversed().take(30), listOf("d00")), pages(ThemePagingSource(repository, "cat", SortState.NEW, prefs)))
        assertEquals(listOf(ids.take(30), listOf("d30")), pages(ThemePagingSource(repository, "cat", SortState.POPULAR, prefs)))
    }

    @Test
    fun roomQueriesTakeTheHouseUnreportedAndPopularNeedsALike() {
        ids.forEachIndexed { i, id -> putDrawing(id, 1000L + i, 100L - i, mapOf("houseId" to "h1")) }
        // The oldest drawing and unliked, so it comes last in NEW and is absent from POPULAR.
        putDrawing("unliked", 1, 0, mapOf("houseId" to "h1"))
        putDrawing("otherHouse", 5000, 500, mapOf("houseId" to "h2"))
        putDrawing("reported", 5000, 500, mapOf("houseId" to "h1", "reported" to true))
        assertEquals(listOf(ids.reversed().take(30), listOf("d00", "unliked")), pages(RoomPagingSource(repository, "h1", SortState.NEW, prefs)))
        assertEquals(listOf(ids.take(30), listOf("d30")), pages(RoomPagingSource(repository, "h1", SortState.POPULAR, prefs)))
    }

    @Test
    fun aRefreshWhileScrolledStartsAgainFromTheFirstPage() = runBlocking {
        // Every seeded drawing lists this uid among its users and likers, so each of the six
        // sources finds all 31.
        val me = FirebaseAuth.getInstance().signInAnonymously().result.user!!.uid
        ids.forEachIndexed { i, id -> putDrawing(id, 1000L + i, 100L - i, mapOf("users" to listOf(me, "u2"), "likers" to listOf(me), "houseId" to "h1")) }
        for (source in listOf(CategoryPagingSource(repository, Category.ALL, prefs), ThemePagingSource(repository, "cat", SortState.NEW, prefs),
                RoomPagingSource(repository, "h1", SortState.NEW, prefs), UserPagingSource(repository, prefs, me),
                SortingPager(repository, SortState.NEW, prefs), ExcludingPager(repository, prefs))) {
            val first = source.load(LoadParams.Refresh(null, 30, false)) as LoadResult.Page
            // nextKey!! holds because 31 drawings need a second page.
            val second = source.load(LoadParams.Append(first.nextKey!!, 30, false)) as LoadResult.Page
            // the user is looking at the first page when the list is refreshed
            val state = PagingState(listOf(first, second), 5, PagingConfig(30), 0)
            // The state is anchored at item 5, inside the first page. The refreshed page must
            // repeat the first page's ids rather than continue from the second.
            val again = source.load(LoadParams.Refresh(source.getRefreshKey(state), 30, false)) as LoadResult.Page
            // The class name labels which source failed.
            assertEquals(source.javaClass.simpleName, first.data.map { it.documentId }, again.data.map { it.documentId })
        }
    }
}
