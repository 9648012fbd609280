/*
 * Sets up the app process: Firestore with offline persistence, the Fresco image pipeline, a
 * default font through ViewPump, a looping background track and a one-stream sound pool for a
 * short effect. The class watches the whole-process lifecycle, so the track starts when the app
 * comes to the foreground (if the BGM preference is on) and pauses when it leaves.
 * loadBackgroundMusic in onCreate prepares the player that playMusic later starts. Activities
 * reach playSoundEffect by casting their application to this class. Every audio call swallows its
 * exceptions, so a failure only means silence.
 */
package kk.draw.together

import android.app.Application
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.SoundPool
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import app.common.AppPreferences
import dagger.hilt.android.HiltAndroidApp
import com.facebook.drawee.backends.pipeline.Fresco
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import javax.inject.Inject

@HiltAndroidApp
class DrawTogetherApplication : Hilt_DrawTogetherApplication(), LifecycleObserver {
    @Inject
    lateinit var preferencesManager: AppPreferences

    /**
     * Looping makes the track restart itself at its end; the player is created empty and only gets
     * a source in loadBackgroundMusic.
     */
    private val player: MediaPlayer = MediaPlayer().apply {
        isLooping = true
    }

    /**
     * With a single stream, at most one effect sounds at a time.
     */
    private val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(1)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()
    /**
     * The sample is loaded on the first playSoundEffect that passes the preference check;
     * SoundPool.load is asynchronous, so that first play may find the sound not yet loaded and
     * stay silent.
     */
    private val soundId: Int by lazy {
        soundPool.load(this, R.raw.puyon, 0)
    }

    override fun onCreate() {
        super.onCreate()
        // Process-wide events fire when the app as a whole enters or leaves the foreground, not
        // when single activities switch.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        setupFirestore()
        initImageLoader()
        setupCalligraphy()
        loadBackgroundMusic()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Fresco's in-memory image caches are dropped before the runtime is asked to collect.
        clearMemoryCache()
        System.gc()
    }

    fun playMusic() {
        try {
            val volume = preferencesManager.bgmVolume
            // The one preference volume is used for both the left and right channels.
            player.setVolume(volume, volume)
            player.seekTo(player.currentPosition)
            player.start()
            player.setOnCompletionListener { mp: MediaPlayer -> mp.release() }
        } catch (_: Exception) {
        }
    }

    fun playSoundEffect() {
        try {
            // Effects play only while the preference is on.
            if (preferencesManager.isSoundEffect()) {
                val volume = preferencesManager.getSoundEffectVolume()
                // Priority 0, loop 0 so it plays once, and rate 1.0 for normal speed.
                soundPool.play(soundId, volume, volume, 0, 0, 1.0f)
            }
        } catch (_: Exception) {
        }
    }

    fun pauseMusic() {
        try {
            // Pausing is only attempted on a player that is currently playing.
            if (player.isPlaying) player.pause()
        } catch (_: Exception) {
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppStart() {
        if (preferencesManager.isBgm) playMusic()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppStop() {
        pauseMusic()
    }

    private fun clearMemoryCache() {
        try {
            Fresco.getImagePipeline().clearMemoryCaches()
        } catch (_: Exception) {
        } catch (_: OutOfMemoryError) {
        }
    }

    private fun initImageLoader() {
        Fresco.initialize(this)
    }

    private fun setupFirestore() {
        // This runs first in onCreate because Firestore rejects settings changes once the instance
        // has been used; persistence lets reads be served from the local cache when offline.
        FirebaseFirestore.getInstance().firestoreSettings = FirebaseFirestoreSettings
            .Builder()
            .setPersistenceEnabled(true)
            .build()
    }

    private fun setupCalligraphy() {
        val localeCode = resources.getString(R.string.locale_code)
        // Locale codes starting with "zh_" keep the system font: ViewPump is never initialised for
        // them.
        if (localeCode.startsWith("zh_")) return

        val config = CalligraphyConfig.Builder()
            .setDefaultFontPath("fonts/Gyate-Luminescence.ttf")
            .setFontAttrId(R.attr.fontPath)
            .build()

        ViewPump.init(ViewPump.builder().addInterceptor(CalligraphyInterceptor(config)).build())
    }

    private fun loadBackgroundMusic() {
        try {
            // The offset and length pick the track out of the packaged asset; use closes the
            // descriptor once the player has taken its data source.
            assets.openFd("nichinichikorekoujitsu.mp3").use { afd ->
                player.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            }
            // Prepared synchronously so the player is ready before onAppStart can start it.
            player.prepare()
        } catch (_: Exception) {
        }
    }
}
