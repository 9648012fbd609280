/*
 * Reads the dynamic link carried by the launching intent, picks one of three screens and then
 * closes itself. On a successful lookup, a signed-in user with a room_id query parameter opens
 * that room, and a user who is not signed in goes to sign-up whether or not a room is present. A
 * signed-in user without a room, a failed lookup or a cancelled lookup all land on the splash
 * screen.
 */
package kk.draw.together.presentation.ui.activity

import android.os.Bundle
import app.common.ActivityLauncher
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import javax.inject.Inject

class DeepLinkActivity : Hilt_DeepLinkActivity() {

    @Inject
    lateinit var navigatorManager: ActivityLauncher

    /**
     * Each navigation helper calls finish() right after starting its target, so this routing
     * screen does not stay in the back stack.
     */
    private fun goSignUp() {
        navigatorManager.startSignUp(this)
        finish()
    }

    private fun goSplash() {
        navigatorManager.startSplash(this)
        finish()
    }

    private fun goRoom(roomId: String) {
        navigatorManager.startTop(this, roomName = roomId)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener {
                val deepLink = it?.link
                val roomId = deepLink?.getQueryParameter("room_id")
                // A null result and a link lacking room_id are handled alike, falling through to
                // the plain signed-in check below.
                if (it != null && roomId != null) {
                    if (isSignedIn) {
                        goRoom(roomId)
                    } else {
                        goSignUp()
                    }
                } else {
                    if (isSignedIn) {
                        goSplash()
                    } else {
                        goSignUp()
                    }
                }
            }
            .addOnFailureListener {
                goSplash()
            }
            .addOnCanceledListener {
                goSplash()
            }
    }
}
