/*
 * Checks DrawActivity's dialogs and the failure paths of a match: leaving, friend and deleted
 * rooms, a dropped server connection, a partner who leaves, and a blank ghost round. Players start
 * through DrawTestBase. The connection is cut by stopping the server and restarting it on the same
 * port, and a partner's leaving is played by pausing its activity controller.
 */
package kk.draw.together.drawing

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.common.Navigator
import com.google.firebase.firestore.FirebaseFirestore
import drawserver.DrawServer
import kk.draw.together.R
import kk.draw.together.presentation.ui.activity.TopActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The draw screen's dialogs and the presenter's rules on the error paths. */
@RunWith(RobolectricTestRunner::class)
class DrawRulesTest : DrawTestBase() {

    @Test
    fun leavingIsConfirmedWhileTheRoundRunsButNotOnTheResult() {
        val player = startFromTop("Alice")
        // Back while still searching asks for confirmation; the negative button keeps the screen
        // open.
        player.onBackPressedDispatcher.onBackPressed()
        assertEquals(player.getString(R.string.leave_confirm), titleOf(player))
        clickDialog(player, AlertDialog.BUTTON_NEGATIVE)
        assertFalse(player.isFinishing)
        waitFor("searching") { server.searching() == 1 }
        // Ten seconds without a partner end the search with a ghost match.
        pass(10)
        waitForDialog(player, player.getString(R.string.search_done))
        clickDialog(player); clickDialog(player)
        // Back is still confirmed while drawing.
        player.onBackPressedDispatcher.onBackPressed()
        assertEquals(player.getString(R.string.leave_confirm), titleOf(player))
        clickDialog(player, AlertDialog.BUTTON_NEGATIVE)
        playToResult(player)
        // On the result, back finishes at once with no dialog.
        player.onBackPressedDispatcher.onBackPressed()
        assertNull(dialogOf(player))
        assertTrue(player.isFinishing)
        assertNull(shadowOf(player).nextStartedActivity)  // Top is still below
    }

    @Test
    fun aRoomOfAnyNameMeetsItsFriendsButADeletedRoomIsReportedAndLeadsHome() {
        // A room name with no houses document pairs its players normally.
        matchPair("friends")   // no house of that name: a friend room
        FirebaseFirestore.getInstance().collection("houses").document("999999").set(mapOf("isDeleted" to true))
        // the intent a retry makes: the room name and no known caller
        val player = start(Navigator().createDrawIntent(RuntimeEnvironment.getApplication(), "999999", ""))
        waitForDialog(player, player.getString(R.string.error_not_found))
        assertEquals(player.getString(R.string.error_room_not_found), messageOf(player))
        clickDialog(player)
        assertTrue(player.isFinishing)
        // Accepting the not-found dialog finishes the screen and opens TopActivity.
        assertEquals(TopActivity::class.java.name, shadowOf(player).nextStartedActivity.component!!.className)
    }

    @Test
    fun aLostConnectionOffersToReconnectWhileSearchingOnly() {
        val player = startFromTop("Alice")
        waitFor("searching") { server.searching() == 1 }
        // The port is kept so the restarted server answers at the URL the screen already uses.
        val port = server.port()
        server.stop()
        waitForDialog(player, player.getString(R.string.disconnected))
        server = DrawServer.start(port)
        // The positive button reconnects, and the search resumes against the new server.
        clickDialog(player)
        waitFor("searching again") { server.searching() == 1 }

        pass(10)
        waitForDialog(player, player.getString(R.string.search_done))
        clickDialog(player); clickDialog(player)
        playToResult(player)
        // After the result, a lost connection only changes the result text and raises no dialog.
        server.stop()
        waitFor("disconnected text") { text(player, R.id.textViewDrawResult) == player.getString(R.string.disconnected) }
        assertNull(dialogOf(player))
    }

    @Test
    fun aPartnerWhoLeavesEndsTheRoundButNotTheResult() {
        val (alice, bob) = matchPair()
        // Pausing Bob's controller closes his connection, which reaches Alice as his leaving.
        controllers[bob]!!.pause()
        waitForDialog(alice, alice.getString(R.string.notice))
        assertEquals(alice.getString(R.string.format_leave, "Bob"), messageOf(alice))
        // the drawing sent at 0 has no partner left to be joined with
        pass(31)
        // With no partner, the round ends in the error_draw_result_title dialog, and accepting it
        // finishes the screen.
        waitForDialog(alice, alice.getString(R.string.error_draw_result_title))
        clickDialog(alice)
        assertTrue(alice.isFinishing)

        // on the result only the reaction buttons go
        val (alice2, bob2) = matchPair()
        playToResult(alice2, bob2)
        // Bob leaving after the result only hides Alice's reaction tap view; no dialog appears.
        controllers[bob2]!!.pause()
        waitFor("reactions hidden") { alice2.findViewById<View>(R.id.reactionTapView).visibility == View.INVISIBLE }
        assertNull(dialogOf(alice2))
    }

    @Test
    fun aBlankGhostRoundGetsNoGhostReactions() {
        val player = startGhostRound()
        playToResult(player)
        // Five more seconds give any ghost reaction time to arrive, and a blank drawing gets none.
        pass(5)
        assertEquals(0, stamps(player))
    }
}
