/*
 * Declares the screen operations that DrawPresenterImpl calls, from setup and state updates
 * through search, partner, drawing and result to stamps, sharing and ads.
 */
package app.drawing.view

import app.drawing.DrawTheme
import app.drawing.DrawingUpload
import app.drawing.presenter.DrawPresenter
import app.state.DrawState
import java.io.File

/**
 * The draw screen as DrawPresenterImpl drives it.
 */
interface DrawView {
    /**
     * Called from DrawPresenterImpl's init, before the presenter has finished constructing.
     */
    fun attachPresenter(presenter: DrawPresenter)
    fun setTheme(theme: DrawTheme)
    fun setupListeners()
    /**
     * Checked by onMain before each socket-driven update; false drops that update.
     */
    fun isAlive(): Boolean
    fun setState(state: DrawState)
    fun showSearching()
    fun hideSearchProgress()
    fun showRoomNotFound()
    fun showDisconnected()
    fun showSearchDone(theme: DrawTheme)
    fun showPartnerLeft(partner: String)
    fun showCompleted(result: DrawingUpload)
    fun showTheme(theme: DrawTheme)
    fun showDrawing(theme: DrawTheme)
    fun startCountdown()
    fun showResult(result: String)
    fun hideResultButtons()
    fun addStamp(stamp: String)
    fun shareDrawing(file: File)
    fun showDrawResultError()
    fun loadInterstitialAds()
}
