/*
 * Declares what the draw screen may ask of its presenter, from setup and connecting through
 * matching, drawing, result, reactions and sharing; DrawPresenterImpl carries it out.
 */
package app.drawing.presenter

import android.graphics.Bitmap
import app.drawing.DrawTheme
import app.drawing.DrawingUpload
import org.json.JSONObject
import java.io.File

/**
 * What the draw screen asks of its presenter.
 */
interface DrawPresenter {
    fun initialize()
    fun setRoomName(roomName: String)
    fun connect()
    fun disconnect()
    fun startGhost()
    fun acceptPartner(theme: DrawTheme)
    fun startDrawing(theme: DrawTheme)
    /**
     * Takes the room name on each call; DrawPresenterImpl uses this one, not the one stored by
     * setRoomName.
     */
    fun sendDrawing(roomName: String, drawing: JSONObject)
    fun sendGhostDrawing(drawing: JSONObject)
    fun loadResult(result: DrawingUpload)
    fun sendReaction(reaction: String)
    fun receiveGhostReaction(reaction: String)
    fun shareImage(cacheDir: File, bitmap: Bitmap)
    fun getDrawCount(): Int
}
