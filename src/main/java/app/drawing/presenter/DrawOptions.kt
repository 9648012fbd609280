package app.drawing.presenter

import android.os.Handler

/**
 * The socket's events arrive on its own thread; the presenter hands them to the screen through
 * this handler.
 */
class DrawOptions(val callbackHandler: Handler)
