/*
 * Robolectric tests of the blocked-users screen and its paging source. Blocks are written straight
 * into the Firestore "blocks" collection with a from user, a to user and a createdAt. The screen
 * is reached from settings and its rows are read in on-screen order, while the paging source is
 * loaded directly. Both tests expect only the blocks made by the signed-in user, newest createdAt
 * first.
 */
package kk.draw.together.settings

import android.view.View
import android.widget.TextView
import androidx.paging.PagingSource
import androidx.recyclerview.widget.RecyclerView
import app.drawing.Block
import app.extensions.getUserId
import app.repository.BlockRepository
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import datasource.BlockPagingSource
import kk.draw.together.R
import kk.draw.together.presentation.ui.activity.BlocksActivity
import kk.draw.together.presentation.ui.activity.TargetGalleryActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Blocked users: the user's blocks, unblocking, and the blocked user's gallery. */
@RunWith(RobolectricTestRunner::class)
class BlocksTest {
    @Before
    fun reset() = resetStandIns()

    /**
     * toUserName is "name " plus the target, which is what the rows show.
     */
    private fun block(from: String, to: String, seconds: Long) =
        FirebaseFirestore.getInstance().collection("blocks")
            .add(Block(from = from, to = to, toUserName = "name $to", createdAt = Timestamp(seconds, 0)))

    /**
     * Child views are sorted by their top edge, so the result follows screen order rather than
     * child index.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { it.top }

    /**
     * Counts the blocks made by the current user, read back from Firestore after an unblock.
     */
    private fun myBlocks() = FirebaseFirestore.getInstance().collection("blocks")
        .whereEqualTo("from", FirebaseAuth.getInstance().currentUser!!.uid).get().result.size()

    @Test
    fun unblockingRemovesTheRowAndATapOpensTheUsersGallery() {
        val settings = openSettings().get()
        // uid is read only after openSettings has run.
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        block(uid, "carol", 100)
        block(uid, "dave", 200)
        // A block made by someone else toward the user must not appear in the user's list.
        block("someone", uid, 300)
        val blocks = tapTo(settings, R.id.blocks, BlocksActivity::class.java)
        val list = blocks.findViewById<RecyclerView>(R.id.recyclerViewBlocks)
        fun names() = rows(list).map { it.findViewById<TextView>(R.id.textViewBlockUserName).text.toString() }
        // dave, blocked at 200, comes before carol at 100.
        idleUntil { names() == listOf("name dave", "name carol") }

        rows(list)[0].performClick()
        assertEquals("dave", startNext(blocks, TargetGalleryActivity::class.java).intent.getUserId())

        // Unblocking carol's row needs the confirmation; afterwards only dave remains, both in the
        // list and in Firestore.
        rows(list)[1].findViewById<View>(R.id.buttonUnblock).performClick()
        pressOk()
        idleUntil { names() == listOf("name dave") }
        assertEquals(1, myBlocks())
    }

    @Test
    fun blocksComeTwentyAPageNewestFirst() = runBlocking {
        // This test signs in on its own and takes uid from the result.
        val uid = FirebaseAuth.getInstance().signInAnonymously().result.user!!.uid
        for (i in 1..21) block(uid, "u$i", i.toLong())
        val source = BlockPagingSource(BlockRepository())
        // A refresh asking for 60 still returns 20 blocks, u21 down to u2. The append returns u1
        // with a null nextKey, which ends the paging.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 60, false)) as PagingSource.LoadResult.Page
        assertEquals((21 downTo 2).map { "u$it" }, first.data.map { it.to })
        val second = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 20, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("u1"), second.data.map { it.to })
        assertNull(second.nextKey)
    }
}
