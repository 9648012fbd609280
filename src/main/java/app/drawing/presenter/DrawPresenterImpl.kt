/*
 * Drives the draw screen over one socket client. connect registers a handler per server event.
 * Handlers that change the screen go through onMain, which parses their payload and calls the view
 * on the handler's thread. The match stage changes only through updateState, which also tells the
 * view. The view's own actions, such as sending a drawing or a stamp, emit on the same client
 * directly.
 */
package app.drawing.presenter

import android.graphics.Bitmap
import app.drawing.DrawTheme
import app.drawing.DrawThemeHistory as ThemeHistory
import app.drawing.DrawingUpload
import app.drawing.view.DrawView
import app.repository.ImageFileSaver
import app.repository.ThemeRepository
import app.state.DrawState
import com.google.firebase.auth.FirebaseAuth
import org.json.JSONObject
import repository.DrawRepository
import java.io.File

/**
 * Runs one match of the draw screen over the drawing server: search, partner, theme, drawing and
 * result.
 */
class DrawPresenterImpl(
    private val view: DrawView,
    private val repository: DrawRepository,
    private val imageFileSaver: ImageFileSaver,
    private val themeRepository: ThemeRepository,
    private val drawOptions: DrawOptions
) : DrawPresenter {

    /**
     * Sent with the "search" event when the socket connects, so it must be set before connect.
     */
    private var roomName = ""
    private var state = DrawState.IDLE
    /**
     * Null until the server sends "matched"; sendReaction and showPartnerLeft read it.
     */
    private var theme: DrawTheme? = null
    /**
     * One client per presenter, made at construction and reused by every connect, emit and
     * disconnect.
     */
    private val client = repository.createSocketClient()

    init {
        // Runs while this presenter is still being constructed, so the view gets it before any
        // other call.
        view.attachPresenter(this)
    }

    override fun initialize() {
        updateState(DrawState.IDLE)
        view.setupListeners()
        view.loadInterstitialAds()
    }

    /**
     * An empty room name searches for a random partner; any other waits in that friend room.
     */
    override fun setRoomName(roomName: String) {
        this.roomName = roomName
    }

    override fun connect() {
        updateState(DrawState.SEARCHING)
        view.showSearching()

        // The "connect" handler only emits and never touches the view, so it runs straight on the
        // socket's thread; every other handler goes through onMain.
        repository.connect(client, mapOf(
            "connect" to { _ -> repository.emit(client, "search", client.buildUserJson(roomName)) },
            "disconnect" to { _ -> onMain { view.showDisconnected() } },
            "room-not-found" to { _ -> onMain { view.showRoomNotFound() } },
            "matched" to { data -> onMain { showPartner(client.parseSessionInfo(data!!)) } },
            "partner-left" to { _ -> onMain { showPartnerLeft() } },
            "drawing-result" to { data -> onMain { showCompleted(client.parseDrawing(data!!)) } },
            "drawing-error" to { _ -> onMain { view.showDrawResultError() } },
            "reaction" to { data -> onMain { view.addStamp(client.parseReaction(data!!).stamp) } }
        ))
    }

    override fun disconnect() {
        repository.disconnect(client)
    }

    /**
     * Asks the server for a ghost partner: a drawing someone made earlier stands in for one.
     */
    override fun startGhost() {
        repository.emit(client, "search-ghost", client.buildUserJson(null))
    }

    /**
     * The accepted partner joins the matching history.
     */
    override fun acceptPartner(theme: DrawTheme) {
        themeRepository.saveTheme(ThemeHistory(theme))
        view.showTheme(theme)
    }

    override fun startDrawing(theme: DrawTheme) {
        updateState(DrawState.DRAWING)
        view.showDrawing(theme)
        view.startCountdown()
    }

    override fun sendDrawing(roomName: String, drawing: JSONObject) {
        // Writes houseId into the caller's own JSONObject, replacing any earlier value, before
        // sending it.
        drawing.put("houseId", roomName)
        repository.emit(client, "drawing", drawing)
    }

    override fun sendGhostDrawing(drawing: JSONObject) {
        repository.emit(client, "drawing-ghost", drawing)
    }

    override fun loadResult(result: DrawingUpload) {
        // The count is raised before the result shows; getDrawCount reads it back from the
        // repository.
        repository.incrementDrawCount()
        view.showResult(result.imageUrl)
    }

    /**
     * The stamp shows here at once and goes to the partner through the server.
     */
    override fun sendReaction(reaction: String) {
        // Before a match, theme is null, and org.json's put drops a key whose value is null, so
        // roomId is left out. The same goes for nickname when no user is signed in.
        val data = JSONObject()
            .put("roomId", theme?.roomId)
            .put("nickname", FirebaseAuth.getInstance().currentUser?.displayName)
            .put("stamp", reaction)
        repository.emit(client, "reaction", data)
        view.addStamp(reaction)
    }

    override fun receiveGhostReaction(reaction: String) {
        view.addStamp(reaction)
    }

    override fun shareImage(cacheDir: File, bitmap: Bitmap) {
        // When saveBitmap returns null, nothing is shared and the view is not told.
        imageFileSaver.saveBitmap(cacheDir, bitmap)?.let { view.shareDrawing(it) }
    }

    override fun getDrawCount(): Int {
        return repository.drawCount
    }

    private fun updateState(state: DrawState) {
        this.state = state
        view.setState(state)
    }

    private fun showPartner(theme: DrawTheme) {
        // The theme is stored before the state moves to MATCHING, so reactions sent from then on
        // carry its roomId.
        this.theme = theme
        view.setTheme(theme)
        updateState(DrawState.MATCHING)
        view.hideSearchProgress()
        view.showSearchDone(theme)
    }

    /**
     * Once the result shows, nobody is left to receive reactions, so their buttons go.
     */
    private fun showPartnerLeft() {
        view.showPartnerLeft(theme?.partnerName ?: "")
        if (state == DrawState.ENDING) {
            view.hideResultButtons()
        }
    }

    private fun showCompleted(result: DrawingUpload) {
        // Setting ENDING here is what lets a later partner-left event hide the result buttons.
        updateState(DrawState.ENDING)
        view.showCompleted(result)
    }

    /**
     * Socket events come on the socket's thread; the screen is touched on the handler's thread,
     * and only while it is alive.
     */
    private fun onMain(action: () -> Unit) {
        drawOptions.callbackHandler.post {
            if (view.isAlive()) {
                action()
            }
        }
    }
}
