package repository

import android.content.Context
import app.common.AppPreferences
import app.network.DrawSocketClient
import org.json.JSONObject

/**
 * Matching and relaying one match through the drawing server, and the count of finished matches.
 */
class DrawRepository(context: Context) {
    val socketClient = DrawSocketClient(context)
    private val preferences = AppPreferences(context)

    val drawCount: Int
        get() = preferences.drawCount

    /**
     * The listeners of an earlier connection are dropped first, so a reconnect delivers each
     * event once. Each listener gets the event's JSON payload, or null when there is none.
     */
    fun connect(listeners: Map<String, (JSONObject?) -> Unit>) {
        socketClient.closeSocket()
        val socket = socketClient.getSocket()
        listeners.forEach { (event, listener) ->
            socket.on(event) { args -> listener(args.firstOrNull() as? JSONObject) }
        }
        socketClient.openSocket()
    }

    fun disconnect() {
        socketClient.closeSocket()
    }

    fun emit(event: String, data: JSONObject) {
        socketClient.getSocket().emit(event, data)
    }

    fun incrementDrawCount() {
        preferences.incrementDrawCount()
    }
}
