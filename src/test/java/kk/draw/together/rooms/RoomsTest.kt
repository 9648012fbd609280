/*
 * Robolectric tests that drive the room features end to end through real activities. Each screen
 * is built with the intent the previous screen started, and dialogs, list rows and menu items are
 * clicked as a user would. Data lives in the Firestore "houses" collection: the house helper
 * writes it directly, and the tests read it back to check what the screens saved. Most helpers
 * rely on waitFor, which polls the main looper while giving background work real time to finish;
 * started, dialog and row all wait through it.
 */
package kk.draw.together.rooms

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.common.AppPreferences
import app.drawing.Room
import app.extensions.buildRoomShareLink
import app.paging.OwnerPager
import app.repository.HouseRepository
import com.google.android.material.textfield.TextInputLayout
import drawserver.DrawServer
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.firestore.FirebaseFirestore
import androidx.paging.PagingSource
import kk.draw.together.R
import kk.draw.together.presentation.ui.activity.CreateRoomActivity
import kk.draw.together.presentation.ui.activity.DeepLinkActivity
import kk.draw.together.presentation.ui.activity.DrawActivity
import kk.draw.together.presentation.ui.activity.FeaturesActivity
import kk.draw.together.presentation.ui.activity.RoomActivity
import kk.draw.together.presentation.ui.activity.RoomGalleryActivity
import kk.draw.together.presentation.ui.activity.RoomsActivity
import kk.draw.together.presentation.ui.activity.SignUpActivity
import kk.draw.together.presentation.ui.activity.SplashActivity
import kk.draw.together.presentation.ui.activity.TopActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Locale
import kk.draw.together.resetStandIns

/** Rooms: friend room, my rooms (enter, share, delete, edit, gallery), featured rooms, room links, theme rules. */
@RunWith(RobolectricTestRunner::class)
class RoomsTest {
    /**
     * app and houses are getters, evaluated at each use rather than held.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val houses get() = FirebaseFirestore.getInstance().collection("houses")
    /**
     * Set in reset after the anonymous sign-in; the tests use it as the owner of their own houses.
     */
    private lateinit var uid: String

    @Before
    fun reset() {
        resetStandIns()
        FirebaseAuth.getInstance().signInAnonymously()
        val user = FirebaseAuth.getInstance().currentUser!!
        // The display name is set on the signed-in user before any screen is built.
        user.updateProfile(UserProfileChangeRequest.Builder().setDisplayName("Mia").build())
        uid = user.uid
    }

    /**
     * Each of up to 1000 rounds advances the main looper by 20 ms of virtual time, checks cond,
     * then sleeps 10 ms of real time so other threads can progress. After all rounds (about 10 s
     * of sleeping and 20 s of looper time) the test fails, naming what in the message.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (cond()) return
            Thread.sleep(10)
        }
        fail("timed out: $what")
    }

    private fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(app, cls)): T {
        // The intent must name cls, so passing an intent that started captured for another screen
        // fails here instead of building the wrong activity; the default intent always passes.
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * nextStartedActivity hands out each started intent only once, so each call consumes one. A
     * null cls expects an intent with no component, such as a share or view intent, where
     * assertEquals(null, null) passes.
     */
    private fun started(from: Activity, cls: Class<*>?): Intent {
        var next: Intent? = null
        waitFor("${cls?.simpleName} started") { next = shadowOf(from).nextStartedActivity; next != null }
        assertEquals(cls?.name, next!!.component?.className)
        return next!!
    }

    private fun dialog(): AlertDialog {
        // Waits for a showing dialog; the cast fails if the latest dialog isn't an AlertDialog.
        waitFor("dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun Dialog.pick(label: Int) {
        val list = (this as AlertDialog).listView
        // first throws when no item's text equals the label, so a menu that lacks that option
        // fails here.
        val i = (0 until list.adapter.count).first { list.adapter.getItem(it) == context.getString(label) }
        list.performItemClick(list.adapter.getView(i, null, list), i, i.toLong())
        // Idling after the click lets the work posted by the click handler run before the caller
        // looks for its effect.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun RecyclerView.row(i: Int): View {
        // The list is measured and laid out at 1080×1920 on every round so that it creates child
        // views; getChildAt(i) is taken to be the row at position i.
        waitFor("row $i") { measure(0, 0); layout(0, 0, 1080, 1920); childCount > i }
        return getChildAt(i)
    }

    /** The room id carried by the (short) link in a shared text. */
    private fun roomIdIn(text: String): String? {
        // find takes the first https URL in text, and !! throws when there is none. That URL's
        // "link" parameter is itself a URL, whose room_id parameter is returned, or null when it
        // has none.
        val short = Uri.parse(Regex("https://\\S+").find(text)!!.value)
        return Uri.parse(short.getQueryParameter("link")).getQueryParameter("room_id")
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Writes a house with a 30-second time, themes cat and dog, and description "d-" plus the id;
     * seconds becomes createdAt, which orders the lists, and order defaults to 0.
     */
    private fun house(id: String, owner: String, seconds: Long, deleted: Boolean = false, order: Int = 0) =
        houses.document(id).set(mapOf(
            "owner" to owner, "createdAt" to Timestamp(seconds, 0), "lang" to "en", "isDeleted" to deleted,
            "time" to 30, "themes" to listOf("cat", "dog"), "description" to "d-$id", "order" to order,
        ))

    private fun openMyRooms(): RoomsActivity {
        // My rooms is reached through RoomActivity's button, so RoomsActivity receives the intent
        // that screen built.
        val room = start(RoomActivity::class.java)
        room.findViewById<View>(R.id.buttonMyRooms).performClick()
        return start(RoomsActivity::class.java, started(room, RoomsActivity::class.java))
    }

    @Test
    fun friendRoomTakesANameOfFourOrMoreAndOpensDraw() {
        // The launch intent must resolve to SplashActivity, which start checks.
        val splash = start(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val top = start(TopActivity::class.java, started(splash, TopActivity::class.java))
        top.findViewById<View>(R.id.buttonTopFriendMode).performClick()
        val room = start(RoomActivity::class.java, started(top, RoomActivity::class.java))

        room.findViewById<View>(R.id.buttonEnterRoom).performClick()
        var d = dialog()
        val name = d.findViewById<TextView>(R.id.editTextRoomName)!!
        // A three-character name leaves the dialog open with the minimum-length error and starts
        // nothing; a four-character name is accepted.
        name.text = "abc"
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(room.getString(R.string.error_room_name_min), d.findViewById<TextInputLayout>(R.id.textInputLayoutRoomName)!!.error)
        assertNull(shadowOf(room).nextStartedActivity)
        name.text = "abcd"
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // started also consumes the intent, so later checks on room see only what follows.
        assertEquals("abcd", started(room, DrawActivity::class.java).getStringExtra("roomName"))
        assertFalse(d.isShowing)

        // the name is kept: the dialog opens with it next time
        waitFor("name kept") { AppPreferences(app).getLastRoomName() == "abcd" }
        room.findViewById<View>(R.id.buttonEnterRoom).performClick()
        // d remains the latest dialog until a new one is created, so this waits for a different
        // instance before dialog() checks that it is showing.
        waitFor("dialog again") { ShadowDialog.getLatestDialog() !== d }
        d = dialog()
        assertEquals("abcd", d.findViewById<TextView>(R.id.editTextRoomName)!!.text.toString())

        room.findViewById<View>(R.id.buttonCreateRoom).performClick()
        started(room, CreateRoomActivity::class.java)
    }

    @Test
    fun myRoomsListsOwnHousesNewestFirstAndEntersSharesAndDeletes() {
        // Of the four houses, only the two owned by uid and not deleted are listed, newest
        // createdAt first: new1 at 200 before old1 at 100.
        house("old1", uid, 100)
        house("new1", uid, 200)
        house("gone1", uid, 300, deleted = true)
        house("other", "someone", 400)
        val rooms = openMyRooms()
        val list = rooms.findViewById<RecyclerView>(R.id.recyclerViewRooms)
        assertEquals("Room: new1", list.row(0).text(R.id.textViewRoomName))
        assertEquals("Room: old1", list.row(1).text(R.id.textViewRoomName))
        assertEquals(2, list.adapter!!.itemCount)

        list.row(0).findViewById<View>(R.id.imageViewRoomOption).performClick()
        // Each option opens a fresh menu on row 0 and picks one entry; row 0 is new1 throughout,
        // until it is deleted.
        dialog().pick(R.string.room_enter)
        assertEquals("new1", started(rooms, DrawActivity::class.java).getStringExtra("roomName"))

        list.row(0).findViewById<View>(R.id.imageViewRoomOption).performClick()
        dialog().pick(R.string.room_gallery)
        started(rooms, RoomGalleryActivity::class.java)

        list.row(0).findViewById<View>(R.id.imageViewRoomOption).performClick()
        dialog().pick(R.string.friend_password_share)
        // The share intent has no component, hence the null class; its text carries the link and
        // its stream a .jpg image.
        val share = started(rooms, null)
        assertEquals(Intent.ACTION_SEND, share.action)
        val link = Regex("https://\\S+").find(share.getStringExtra(Intent.EXTRA_TEXT)!!)!!.value
        assertEquals("new1", roomIdIn(link))
        assertTrue(share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString().endsWith(".jpg"))
        // the link opens the room through the manifest's filter
        val open = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link))
        // The link is resolved through the package manager, which checks the manifest's intent
        // filter without starting anything.
        val target = app.packageManager.resolveActivity(open, 0)!!.activityInfo.name
        assertEquals(DeepLinkActivity::class.java.name, target)

        list.row(0).findViewById<View>(R.id.imageViewRoomOption).performClick()
        dialog().pick(R.string.room_delete)
        // The first dialog is the menu; the second is the delete confirmation, whose positive
        // button is pressed.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("row removed") { list.adapter!!.itemCount == 1 }
        assertEquals("Room: old1", list.row(0).text(R.id.textViewRoomName))
        // The house stays in Firestore with isDeleted set to true, and the list leaves it out by
        // that flag.
        val doc = houses.document("new1").get().result
        assertTrue(doc.exists())
        assertEquals(true, doc.get("isDeleted"))

        list.row(0).findViewById<View>(R.id.imageViewRoomOption).performClick()
        dialog().pick(R.string.room_delete)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Deleting the last row leaves the empty-state layout shown.
        waitFor("empty state") { rooms.findViewById<View>(R.id.linearLayoutRoomEmpty).isShown }
    }

    @Test
    fun aRoomNameWithAPercentSignIsSharedWithItsImage() {
        // The id contains a percent sign, and sharing must still reach an ACTION_SEND intent.
        house("50%off", uid, 100)
        val rooms = openMyRooms()
        rooms.findViewById<RecyclerView>(R.id.recyclerViewRooms).row(0).findViewById<View>(R.id.imageViewRoomOption).performClick()
        dialog().pick(R.string.friend_password_share)
        assertEquals(Intent.ACTION_SEND, started(rooms, null).action)
    }

    @Test
    fun editFromMyRoomsUpdatesTheHouseAndTheRow() {
        house("h1", uid, 100)
        val rooms = openMyRooms()
        val list = rooms.findViewById<RecyclerView>(R.id.recyclerViewRooms)
        // The time of 30 written by house is shown as "30 seconds".
        assertEquals("30 seconds", list.row(0).text(R.id.textViewRoomTime))
        list.row(0).findViewById<View>(R.id.imageViewRoomOption).performClick()
        dialog().pick(R.string.room_update)
        val edit = started(rooms, CreateRoomActivity::class.java)
        val create = start(CreateRoomActivity::class.java, edit)
        assertEquals("Edit", create.text(R.id.buttonCreateRoom))
        // A house with themes opens in edit mode, with the Edit label and the customize option
        // checked.
        assertTrue(create.findViewById<RadioButton>(R.id.radioButtonCustomize).isChecked)
        create.findViewById<View>(R.id.radioButton60).performClick()
        create.findViewById<View>(R.id.buttonCreateRoom).performClick()
        waitFor("edit done") { create.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(create).resultCode)
        val doc = houses.document("h1").get().result
        // Only the time changes, to 60; the themes and description keep the values house wrote.
        assertEquals(60, (doc.get("time") as Number).toInt())
        assertEquals(listOf("cat", "dog"), doc.get("themes"))
        assertEquals("d-h1", doc.get("description"))

        // Robolectric does not route results between activities built separately, so the result is
        // handed to rooms by hand; the row then reloads to show "60 seconds".
        shadowOf(rooms).receiveResult(edit, Activity.RESULT_OK, shadowOf(create).resultIntent)
        waitFor("row updated") { list.row(0).text(R.id.textViewRoomTime) == "60 seconds" }
    }

    @Test
    fun featuredRoomsFollowThoseOnTopAndEnterShareAndOpenTheGallery() {
        (0..6).forEach { house("f$it", "ADMIN", 100L + it, order = it) }
        val top = start(TopActivity::class.java)
        // Row 4 of the top list holds the more view, which opens the full features screen.
        top.findViewById<RecyclerView>(R.id.recyclerViewTopFeatures).row(4).findViewById<View>(R.id.moreView).performClick()
        val features = start(FeaturesActivity::class.java, started(top, FeaturesActivity::class.java))
        val list = features.findViewById<RecyclerView>(R.id.recyclerView)
        // The features screen is expected to list the three rooms from f4 on, so row 1 is f5.
        waitFor("3 rows") { list.adapter!!.itemCount == 3 }
        assertEquals("Room: f4", list.row(0).text(R.id.textViewFeatureName))

        list.row(1).findViewById<View>(R.id.imageViewFeatureOption).performClick()
        dialog().pick(R.string.room_enter)
        assertEquals("f5", started(features, DrawActivity::class.java).getStringExtra("roomName"))

        list.row(1).findViewById<View>(R.id.imageViewFeatureOption).performClick()
        dialog().pick(R.string.room_gallery)
        started(features, RoomGalleryActivity::class.java)

        // an image that can't be saved shares nothing, and the next try still shares
        val images = java.io.File(features.cacheDir, "images").apply { deleteRecursively(); writeText("") }
        list.row(1).findViewById<View>(R.id.imageViewFeatureOption).performClick()
        dialog().pick(R.string.friend_password_share)
        // No condition marks the failed share, so this gives background work 30 rounds of 10 ms
        // real sleep plus main-looper idling; the file is then removed so the next share can save
        // its image.
        repeat(30) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        images.delete()

        // The default locale is global to the JVM, so it is restored in finally even if a pick
        // fails.
        val locale = Locale.getDefault()
        try {
            // With the Japanese locale, a second chooser that offers LINE follows the share
            // option; the waitFor makes sure that chooser, not the menu, is the dialog taken.
            Locale.setDefault(Locale.JAPAN)
            list.row(1).findViewById<View>(R.id.imageViewFeatureOption).performClick()
            val menu = dialog()
            menu.pick(R.string.friend_password_share)
            waitFor("chooser") { ShadowDialog.getLatestDialog() !== menu }
            dialog().pick(R.string.room_share_line)
        } finally {
            Locale.setDefault(locale)
        }
        // This runs after the locale is restored. The LINE intent's data carries the share text as
        // its last path segment, from which roomIdIn reads f5.
        val line = started(features, null).data.toString()
        assertTrue(line, line.startsWith("line://msg/text/"))
        assertEquals("f5", roomIdIn(Uri.parse(line).lastPathSegment!!))
    }

    @Test
    fun roomLinkOpensTheRoomWhenSignedInSignUpWhenSignedOutElseSplash() {
        // open checks that a non-null link resolves to DeepLinkActivity through the manifest. It
        // then starts that activity with an explicit class, so an intent with null data also
        // reaches it, waits for it to finish and returns the intent it started.
        fun open(data: Uri?): Intent {
            val view = Intent(Intent.ACTION_VIEW, data)
            if (data != null) assertEquals(DeepLinkActivity::class.java.name, app.packageManager.resolveActivity(view, 0)!!.activityInfo.name)
            val link = start(DeepLinkActivity::class.java, view.setClass(app, DeepLinkActivity::class.java))
            waitFor("link handled") { link.isFinishing }
            return shadowOf(link).nextStartedActivity
        }
        // Task.result is read directly; the short link comes from buildRoomShareLink for room r42.
        val shared = app.buildRoomShareLink(Room(id = "r42")).result.shortLink!!
        val top = open(shared)
        assertEquals(TopActivity::class.java.name, top.component!!.className)
        val topActivity = start(TopActivity::class.java, top)
        // When signed in, the link goes to TopActivity, which then opens DrawActivity with room
        // name r42.
        assertEquals("r42", started(topActivity, DrawActivity::class.java).getStringExtra("roomName"))

        // A link with no room_id to carry and an intent with no data at all both lead to
        // SplashActivity.
        assertEquals(SplashActivity::class.java.name, open(Uri.parse("https://drawtogether.page.link/room")).component!!.className)
        assertEquals(SplashActivity::class.java.name, open(null).component!!.className)
        FirebaseAuth.getInstance().signOut()
        // After sign-out, the same link leads to SignUpActivity.
        assertEquals(SignUpActivity::class.java.name, open(shared).component!!.className)
    }

    @Test
    fun themeRulesRefuseEmptyOverLongBannedAndDuplicateThemes() {
        val create = start(CreateRoomActivity::class.java)
        create.findViewById<View>(R.id.radioButtonCustomize).performClick()
        val input = create.findViewById<EditText>(R.id.textInputEditTextCustomizeTheme)
        val layout = create.findViewById<TextInputLayout>(R.id.textInputLayoutCustomizeTheme)
        // add types a theme, clicks add and returns the error the layout then shows, which is null
        // when the theme is accepted.
        fun add(theme: String): CharSequence? {
            input.setText(theme)
            create.findViewById<View>(R.id.buttonCustomizeThemeAdd).performClick()
            return layout.error
        }
        // Blank input counts as empty; 21 characters is over the limit, while 20 is accepted.
        assertEquals(create.getString(R.string.error_post_new_theme_empty), add("  "))
        assertEquals(create.getString(R.string.error_post_new_theme_over), add("x".repeat(21)))
        // Banned words and text that looks like a phone number are refused as invalid.
        assertEquals(create.getString(R.string.error_post_new_theme_invalid), add("fuck it"))
        assertEquals(create.getString(R.string.error_post_new_theme_invalid), add("call 090 1234"))
        assertNull(add("x".repeat(20)))
        assertEquals("Themes: 1", create.text(R.id.textViewCustomizeThemeCount))
        // The same theme added twice is refused as already present.
        assertEquals(create.getString(R.string.error_customize_theme_already), add("x".repeat(20)))

        // a customized room needs a theme: remove the one and create
        val themes = create.findViewById<RecyclerView>(R.id.recyclerViewCustomizeTheme)
        themes.row(0).findViewById<View>(R.id.imageViewDelete).performClick()
        assertEquals("Themes: 0", create.text(R.id.textViewCustomizeThemeCount))
        // With customize selected and no themes, creating shows a toast with the empty-themes
        // error.
        create.findViewById<View>(R.id.buttonCreateRoom).performClick()
        assertEquals(create.getString(R.string.error_room_empty_customized_themes), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun myRoomsPageTwentyNewestFirst() = runBlocking {
        (1..21).forEach { house("h$it", uid, it.toLong()) }
        val pager = OwnerPager(HouseRepository(app, AppPreferences(app)), uid)
        // A refresh for 20 returns h21 down to h2, newest createdAt first. Appending from nextKey
        // returns the remaining h1, and a null nextKey marks the end.
        val first = pager.load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page
        assertEquals((21 downTo 2).map { "h$it" }, first.data.map { it.id })
        val next = pager.load(PagingSource.LoadParams.Append(first.nextKey!!, 20, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("h1"), next.data.map { it.id })
        assertNull(next.nextKey)
    }

    @Test
    fun createRoomWithTwoCustomThemesThroughTheServer() {
        // DrawServer runs for this test only and is stopped in finally; its url is set as
        // draw.server.url before any screen is built.
        val server = DrawServer.start()
        try {
            System.setProperty("draw.server.url", server.url())
            val room = start(RoomActivity::class.java)
            room.findViewById<View>(R.id.buttonCreateRoom).performClick()
            val create = start(CreateRoomActivity::class.java, started(room, CreateRoomActivity::class.java))
            create.findViewById<View>(R.id.radioButton60).performClick()
            create.findViewById<View>(R.id.radioButtonCustomize).performClick()
            for (theme in listOf("cat", "dog")) {
                create.findViewById<EditText>(R.id.textInputEditTextCustomizeTheme).setText(theme)
                create.findViewById<View>(R.id.buttonCustomizeThemeAdd).performClick()
            }
            create.findViewById<EditText>(R.id.editTextRoomDescription).setText("Pets only")
            create.findViewById<View>(R.id.buttonCreateRoom).performClick()

            val done = dialog()
            val house = houses.whereEqualTo("owner", uid).get().result.documents.single()
            // The themes entered as cat then dog are stored as dog, cat.
            assertEquals(listOf("dog", "cat"), house.get("themes"))
            assertEquals(60, (house.get("time") as Number).toInt())
            assertEquals("Pets only", house.get("description"))
            assertEquals(false, house.get("isDeleted"))
            // The completion dialog's message contains the new house id. Its OK button opens
            // DrawActivity with that id as the room name and finishes CreateRoomActivity.
            assertTrue(done.findViewById<TextView>(android.R.id.message)!!.text.contains(house.id))
            done.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            assertEquals(house.id, started(create, DrawActivity::class.java).getStringExtra("roomName"))
            assertTrue(create.isFinishing)
            room.findViewById<View>(R.id.buttonMyRooms).performClick()
            val rooms = start(RoomsActivity::class.java, started(room, RoomsActivity::class.java))
            assertEquals("Room: ${house.id}", rooms.findViewById<RecyclerView>(R.id.recyclerViewRooms).row(0).text(R.id.textViewRoomName))

            // the server refuses a create without a user: its error is shown
            FirebaseAuth.getInstance().signOut()
            val again = start(CreateRoomActivity::class.java)
            again.findViewById<View>(R.id.buttonCreateRoom).performClick()
            waitFor("error shown") { ShadowToast.getTextOfLatestToast() == again.getString(R.string.error_room_create) }
            assertTrue(again.findViewById<View>(R.id.buttonCreateRoom).isEnabled)
        } finally {
            server.stop()
        }
    }
}
