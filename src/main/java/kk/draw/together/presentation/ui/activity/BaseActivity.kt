/*
 * Base for the app's activities. It supplies the creation extras Hilt's view model factory reads,
 * shows the action-bar Up arrow and treats it as Back, and wraps each context with ViewPump so the
 * application's font setup applies. It also exposes premium and sign-in checks and plays the
 * application's sound effect whenever an activity pauses.
 */
package kk.draw.together.presentation.ui.activity

import billing.AdGate as AdConfig
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.enableSavedStateHandles
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.google.firebase.auth.FirebaseAuth
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import kk.draw.together.DrawTogetherApplication

open class BaseActivity : AppCompatActivity() {
    init {
        // Activity 1.3 predates creation extras; Hilt's view model factory needs them (see below)
        enableSavedStateHandles()
    }

    /**
     * What activity 1.5 hands a view model factory, and Hilt's factory reads: this activity as the
     * owner of the saved state, and the intent's extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = MutableCreationExtras().apply {
            set(SAVED_STATE_REGISTRY_OWNER_KEY, this@BaseActivity)
            set(VIEW_MODEL_STORE_OWNER_KEY, this@BaseActivity)
            intent?.extras?.let { set(DEFAULT_ARGS_KEY, it) }
        }

    /**
     * Read again on every access, never cached.
     */
    val isPremiumUser: Boolean
        get() = AdConfig.isPremium
    /**
     * Signed in means FirebaseAuth currently holds a user; this is checked on every access.
     */
    val isSignedIn: Boolean
        get() = FirebaseAuth.getInstance().currentUser != null

    fun flattenActionBar() {
        // Zero elevation removes the action bar's shadow.
        supportActionBar?.elevation = 0f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any subclass that has an action bar gets the Up arrow.
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up acts like Back rather than going to a parent activity; super is still called, and
            // its result is the one returned.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // The cast holds only while the manifest's application is DrawTogetherApplication. Each
        // pause plays the effect, including when another of this app's screens opens on top.
        val application = application as DrawTogetherApplication
        application.playSoundEffect()
        super.onPause()
    }

    override fun attachBaseContext(newBase: Context?) {
        newBase?.let {
            // Wrapping lets the ViewPump interceptors set up in the application act on every view
            // inflated here.
            super.attachBaseContext(ViewPumpContextWrapper.wrap(it))
        }
    }
}
