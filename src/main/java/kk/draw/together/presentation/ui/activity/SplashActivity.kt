/*
 * Acts as the launch router. It sets up ads and crash reporting in onCreate, then in onStart sends
 * a signed-in user to the top screen and anyone else to sign-up, finishing itself so it does not
 * remain on the back stack.
 */
package kk.draw.together.presentation.ui.activity

import android.content.Intent
import android.os.Bundle
import com.google.android.gms.ads.MobileAds
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kk.draw.together.R

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    @Inject lateinit var auth: FirebaseAuth

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        initializeAds()
        enableCrashReporting()
    }

    override fun onStart() {
        super.onStart()

        // Only the presence of a current Firebase user decides the route; no profile data is read
        // here.
        if (auth.currentUser != null) {
            startActivity(Intent(this, TopActivity::class.java))
        } else {
            startActivity(Intent(this, SignUpActivity::class.java))
        }

        finish()
    }

    private fun initializeAds() {
        MobileAds.initialize(this)
    }

    private fun enableCrashReporting() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }
}
