/*
 * Wraps a DrawSocketClient's socket for one match. connect registers the caller's listeners by
 * event name and then opens the socket, emit sends JSON on it, and disconnect closes it. The
 * repository keeps no socket itself: every call takes the client from its caller.
 */
package repository

import android.content.Context
import app.common.AppPreferences
import app.network.DrawSocketClient
import org.json.JSONObject

/**
 * Matching and relaying one match through the drawing server, and the count of finished matches.
 * The component holds one repository for the app; each draw screen's presenter takes a socket
 * client of its own from it, so two screens never share a connection or its listeners.
 */
class DrawRepository(private val context: Context) {
    /**
     * Built here from the Context, so this is a separate AppPreferences object from any other in
     * the app.
     */
    private val preferences = AppPreferences(context)

    /**
     * Read through preferences on every access, so it reflects incrementDrawCount at once.
     */
    val drawCount: Int
        get() = preferences.drawCount

    fun createSocketClient(): DrawSocketClient {
        return DrawSocketClient(context)
    }

    /**
     * The listeners of an earlier connection are dropped first, so a reconnect delivers each
     * event once. Each listener gets the event's JSON payload, or null when there is none.
     */
    fun connect(socketClient: DrawSocketClient, listeners: Map<String, (JSONObject?) -> Unit>) {
        socketClient.closeSocket()
        val socket = socketClient.getSocket()
        // Listeners are registered before openSocket, so an event that arrives right after
        // connecting still finds its listener. A first argument that is not a JSONObject also
        // reaches the listener as null.
        listeners.forEach { (event, listener) ->
            socket.on(event) { args -> listener(args.firstOrNull() as? JSONObject) }
        }
        socketClient.openSocket()
    }

    fun disconnect(socketClient: DrawSocketClient) {
        socketClient.closeSocket()
    }

    /**
     * Nothing here opens the socket; connect is the only method in this class that does.
     */
    fun emit(socketClient: DrawSocketClient, event: String, data: JSONObject) {
        socketClient.getSocket().emit(event, data)
    }

    fun incrementDrawCount() {
        preferences.incrementDrawCount()
    }
}
