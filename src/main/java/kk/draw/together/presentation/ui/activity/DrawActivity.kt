/*
 * Runs one drawing round on screen: searching for a partner, confirming the match and theme, a
 * timed drawing on a canvas, then a result page with reactions, sharing, report and block, and
 * interstitial ads on leaving. The presenter drives the flow by calling the DrawView methods, and
 * the activity forwards taps and timer events back to it. Countdown ticks flow from a
 * CountdownTicker through the shared ticker subject into the subscriber set up in startCountdown,
 * which sends the drawing at zero. The state field gates dialogs, back presses and the options
 * menu. theme, drawingDocId and resultImage carry round data into the report and block calls on
 * DrawViewModel, whose LiveData reports the outcome back.
 */
package kk.draw.together.presentation.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.HapticFeedbackConstants
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import billing.AdGate as AdConfig
import app.common.ActivityLauncher
import app.common.AnalyticsTracker
import app.common.AppPreferences
import app.common.CountdownTicker
import app.common.FileUriProvider
import app.databinding.DrawBinding
import app.drawing.DrawTheme
import app.drawing.DrawingUpload
import app.drawing.LoadState
import app.drawing.presenter.DrawPresenter
import app.drawing.presenter.DrawPresenterImpl
import app.drawing.view.DrawView
import app.extensions.appendBanner
import app.extensions.createViewBitmap
import app.extensions.getPreviousClassName
import app.extensions.getRoomName
import app.extensions.loadBannerAd
import app.extensions.setImageOrPlaceholder
import app.extensions.getCurrentUserName
import app.extensions.getScreenSize
import app.extensions.openInCustomTab
import app.extensions.shareText
import app.extensions.showToastResource
import app.extensions.vibrate
import io.reactivex.rxjava3.functions.Consumer
import billing.AdGate
import app.state.DrawState
import io.reactivex.rxjava3.subjects.PublishSubject
import kk.draw.together.R
import kk.draw.together.presentation.view_models.DrawViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random
import javax.inject.Inject

class DrawActivity : Hilt_DrawActivity(), DrawView {

    /**
     * Inflated on first access. onCreate passes its root to setContentView, so every later view
     * lookup goes through this one hierarchy.
     */
    private val binding by lazy {
        DrawBinding.inflate(layoutInflater)
    }

    private val viewModel: DrawViewModel by viewModels()

    /**
     * showTheme builds the CountdownTicker on this subject, and startCountdown subscribes to it.
     * Being a PublishSubject, it gives a subscriber only the ticks emitted after that subscriber
     * joins.
     */
    private val ticker = PublishSubject.create<Long>()
    /**
     * Assigned only through attachPresenter. Any use before that assignment, including the
     * presenter calls in onCreate, throws because the property is lateinit.
     */
    lateinit var presenter: DrawPresenterImpl
    /**
     * Stays null until showTheme creates it. showDrawing starts it and onPause cancels it, and the
     * safe calls make both no-ops while it is null.
     */
    private var countDownTimer: CountdownTicker? = null
    /**
     * Starts at IDLE and changes only through setState. It decides what back does, whether the
     * match and theme dialogs act on OK, whether the disconnect dialog appears, whether the search
     * timeout starts a ghost round, and whether Report is shown.
     */
    private var state = DrawState.IDLE
    /**
     * Stays null until setTheme. Every reader falls back when it is null: the partner name uses
     * empty_name, and Report is hidden and sends nothing.
     */
    private var theme: DrawTheme? = null

    /**
     * Formats a millisecond count by its seconds field only. For example, 25000 formats as "25"
     * and 9500 as "09". Because only the seconds field is printed, 60000 or more wraps around to
     * "00".
     */
    private val secondsFormat = SimpleDateFormat("ss", Locale.US)
    /**
     * Holds seconds. showTheme replaces it with theme.time before the countdown runs, and
     * startCountdown multiplies it by 1000 to compare against ticks given in milliseconds.
     */
    private var timeLimit = 30
    /**
     * Cleared by showSearching and set by showCompleted. It is passed to reportDrawing and
     * blockPartner, so a report made before showCompleted carries an empty id.
     */
    private var drawingDocId = ""
    private var resultImage = ""

    /**
     * Both ads stay null until their load succeeds and go back to null on a load failure. A null
     * ad makes the matching show method skip straight to navigation.
     */
    private var exitAd: InterstitialAd? = null
    private var retryAd: InterstitialAd? = null

    @Inject
    lateinit var preferencesManager: AppPreferences
    @Inject
    lateinit var fileManager: FileUriProvider
    @Inject
    lateinit var trackerManager: AnalyticsTracker
    @Inject
    lateinit var navigatorManager: ActivityLauncher

    /**
     * Read once on first use, so a change to the preference while this screen is alive is not
     * picked up.
     */
    private val isVibrationEnabled by lazy { preferencesManager.isVibration() }
    /**
     * Empty when the intent has no roomName extra. An empty name selects the random-match path in
     * showSearching, including its ghost timeout. A non-empty name selects the friend-room path.
     */
    private val roomName by lazy {
        if (intent.hasExtra("roomName")) {
            intent.getRoomName()
        } else {
            ""
        }
    }

    /**
     * Set only when the random search times out into a ghost round. It then routes the finished
     * drawing to sendGhostDrawing and makes showResult schedule fake reactions. showSearching
     * resets it for each new search.
     */
    private var searchTimedOut = false

    /**
     * When the intent names one of the listed screens as the previous class, this only finishes.
     * For any other name, or none, it also starts the top screen so the user does not drop out of
     * the app.
     */
    private fun returnToHome() {
        when (intent.getPreviousClassName()) {
            RoomsActivity::class.java.name, CreateRoomActivity::class.java.name,
            RoomActivity::class.java.name, TopActivity::class.java.name,
            FeaturesActivity::class.java.name -> {
                finish()
            }
            else -> {
                finish()
                navigatorManager.startTop(this)
            }
        }
    }

    override fun attachPresenter(presenter: DrawPresenter) {
        // The cast means only a DrawPresenterImpl can be attached; any other DrawPresenter throws
        // ClassCastException here.
        this.presenter = presenter as DrawPresenterImpl
    }

    override fun setTheme(theme: DrawTheme) {
        this.theme = theme
    }

    /**
     * Simulates a partner reacting after a ghost round, and is called only from showResult when
     * searchTimedOut is set. It returns before scheduling anything when hasNoLines reports the
     * canvas empty, so a blank drawing gets no reactions.
     */
    private fun scheduleReactions() {
        val (screenWidth, _) = this.getScreenSize()
        // Uses the same cell size as the toJson call in startCountdown, so both measure the canvas
        // alike. For example, a screen 1080 px wide gives 10.8.
        val canvasRectSize = screenWidth / 100f

        if (binding.drawView.drawView.hasNoLines(canvasRectSize, theme)) return

        // The no-argument Handler binds to the looper of the calling thread. The outer delay and
        // every repost share that looper.
        val handler = Handler()
        handler.postDelayed({
            val reactions = listOf(
                getString(R.string.reaction_lol),
                getString(R.string.reaction_good),
                getString(R.string.reaction_perfect),
                getString(R.string.reaction_pray)
            )
            val delayInterval = listOf(250, 350, 450)

            // One label is picked uniformly from the four reactions and reused for every send in
            // this chain.
            val reactionIndex = Random().nextInt(reactions.size)
            // repeatCount (0..3) is how many times the one chosen label is sent. 0 sends nothing. 2
            // sends the label twice, each resend spaced by a random 250, 350 or 450 ms.
            val repeatCount = Random().nextInt(reactions.size)
            if (repeatCount > 0) {
                val label = reactions[reactionIndex]
                val runnable = object : Runnable {

                    var tickCount = 0

                    override fun run() {
                        // Once tickCount passes repeatCount the runnable stops re-posting itself,
                        // which ends the chain.
                        tickCount++
                        if (tickCount > repeatCount) return
                        presenter.receiveGhostReaction(label)
                        val interval = delayInterval[Random().nextInt(delayInterval.size)]
                        handler.postDelayed(this, interval.toLong())
                    }
                }
                // The first run is posted with no delay, so the first reaction arrives about 750
                // ms after scheduling. With repeatCount 2, the runs go: tick 1 sends and reposts,
                // tick 2 sends and reposts, tick 3 exceeds 2 and stops.
                handler.post(runnable)
            }
        }, 750)
    }

    /**
     * Wires the result page buttons. Retry and finish pass through the interstitial checks before
     * navigating, and save builds a bitmap for sharing.
     */
    override fun setupListeners() {
        binding.resultView.retryButton.setOnClickListener {
            showRetryAd()
        }
        binding.resultView.finishButton.setOnClickListener {
            showExitAd()
        }
        // share
        binding.resultView.saveButton.setOnClickListener {
            val view = binding.resultView.resultImage
            // Nothing is shared when the result view cannot be turned into a bitmap.
            val shareImage = view.createViewBitmap() ?: return@setOnClickListener
            val banner = BitmapFactory.decodeResource(resources, R.mipmap.ic_share_banner)
            val (screenWidth, _) = this.getScreenSize()
            // When appendBanner returns null, the plain drawing is shared without the banner
            // strip.
            val bitmap = shareImage.appendBanner(banner!!, screenWidth) ?: shareImage
            presenter.shareImage(cacheDir, bitmap)
        }
    }

    /**
     * The ad is shown only when AdGate gives no skip reason, retryAd has loaded, and the draw
     * count has reached the beginner_defined integer. For example, with a threshold of 3, a count
     * of 2 leaves directly and a count of 3 sees the ad. When the ad is shown, its dismiss
     * callback from loadInterstitialAds performs leaveToRoom.
     */
    private fun showRetryAd() {
        if (AdGate.adSkipReason() != null) {
            // skip
            leaveToRoom()
            return
        }

        val defaultCount = resources.getInteger(R.integer.beginner_defined)
        // show and leaveToRoom both return Unit, not null, so the fallback after ?: runs only when
        // retryAd itself is null and never after the ad path.
        retryAd?.run {
            if (presenter.getDrawCount() >= defaultCount) {
                show(this@DrawActivity)
            } else {
                leaveToRoom()
            }
        } ?: run {
            leaveToRoom()
        }
    }

    /**
     * When the ad is shown, the dismiss callback set in loadInterstitialAds calls returnToHome, so
     * leaving happens in exactly one place on each path.
     */
    private fun showExitAd() {
        if (AdGate.adSkipReason() != null) {
            // skip
            returnToHome()
            return
        }

        val defaultCount = resources.getInteger(R.integer.beginner_defined)
        // Same rule as showRetryAd, but the destination is home rather than the room.
        exitAd?.run {
            if (presenter.getDrawCount() >= defaultCount) {
                show(this@DrawActivity)
            } else {
                returnToHome()
            }
        } ?: run {
            returnToHome()
        }
    }

    /**
     * Finishes and calls navigatorManager.startDraw with the same roomName and an empty string, so
     * a retry reuses the room, or the random search when roomName is empty.
     */
    private fun leaveToRoom() {
        finish()
        navigatorManager.startDraw(this, roomName, "")
    }

    /**
     * The callback replaces the default back behaviour, so back never finishes this screen
     * directly. Before the round ends it asks for confirmation. In any other state, such as
     * ENDING, it takes the exit-ad path.
     */
    private fun registerBackHandler() {
        onBackPressedDispatcher.addCallback(this) {
            when (state) {
                DrawState.IDLE, DrawState.SEARCHING, DrawState.MATCHING, DrawState.DRAWING -> {
                    showLeaveConfirm()
                }
                else -> {
                    showExitAd()
                }
            }
        }
    }

    private fun observeViewModel() {
        observeState()
        observeEvents()
    }

    /**
     * status reports the outcome of reportDrawing. Any Idle emission is treated as a finished
     * report, which shows the done dialog and refreshes the menu. Failed shows a toast, and
     * Loading changes nothing.
     */
    private fun observeState() {
        viewModel.status.observe(this) { status ->
            when (status) {
                LoadState.Loading -> {
                    // wait
                }
                LoadState.Idle -> {
                    showReportDone()
                }
                is LoadState.Failed -> {
                    showReportFailed()
                }
            }
        }
    }

    /**
     * result reports the outcome of blockPartner, with the same mapping: Idle means success and
     * Failed shows a toast.
     */
    private fun observeEvents() {
        viewModel.result.observe(this) { status ->
            when (status) {
                LoadState.Loading -> {
                    // wait
                }
                LoadState.Idle -> {
                    showBlockSuccess()
                }
                is LoadState.Failed -> {
                    showBlockFailed()
                }
            }
        }
    }

    /**
     * The observers and back handler are registered before the presenter starts, so events fired
     * during connect already have handlers. The room name is set before connect, which lets the
     * presenter know the room when connecting.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        observeViewModel()
        registerBackHandler()

        presenter.initialize()
        presenter.setRoomName(roomName)
        presenter.connect()
    }

    /**
     * Only the report item is handled here. The return value always comes from super.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.action_report -> {
                showReportDialog()
            }
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.action_report)?.run {
            // Report is offered only in ENDING and only when the partner has a non-empty user id.
            // It is disabled once a report has gone through. invalidateOptionsMenu() re-runs this
            // check.
            val isReportAllowed = state == DrawState.ENDING &&
                    theme?.partnerUserId?.isNotEmpty() ?: false
            isVisible = isReportAllowed
        }
        // Visible or not, the item is disabled once viewModel.isReported() is true. showReportDone
        // calls invalidateOptionsMenu so this check runs again after a report.
        menu?.findItem(R.id.action_report)?.run {
            isEnabled = !viewModel.isReported()
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_draw, menu)
        return true
    }

    /**
     * Pausing mid-round disconnects and stops the countdown. Only showDrawing starts
     * countDownTimer again.
     */
    override fun onPause() {
        presenter.disconnect()
        countDownTimer?.cancel()
        super.onPause()
    }

    /**
     * Reports false once the activity is finishing or destroyed, so callers can skip UI work that
     * would no longer show.
     */
    override fun isAlive(): Boolean {
        return !isFinishing && !isDestroyed
    }

    override fun setState(state: DrawState) {
        this.state = state
    }

    /**
     * Resets the per-round fields and switches to the loading view. The canvas is cleared, so a
     * repeated search starts from a blank drawing.
     */
    override fun showSearching() {
        title = ""
        drawingDocId = ""
        searchTimedOut = false

        binding.drawView.root.visibility = View.GONE
        binding.loadingView.root.visibility = View.VISIBLE
        binding.resultView.root.visibility = View.GONE

        binding.loadingView.searchAnimationView.playAnimation()
        binding.drawView.drawView.clearAll()

        // Ad
        binding.loadingView.adView.loadBannerAd()

        if (!TextUtils.isEmpty(roomName)) {
            val displayName = if (preferencesManager.isHideRoomIdDuringMatching()) {
                getString(R.string.hidden_room_id)
            } else {
                roomName
            }
            binding.loadingView.resultText.text = getString(R.string.friend_search)
            binding.loadingView.roomNameText.visibility = View.VISIBLE
            binding.loadingView.roomNameShareText.visibility = View.VISIBLE
            binding.loadingView.roomNameText.text = getString(R.string.format_room_name, displayName)
            // The share message always carries the real roomName, even when the on-screen text
            // hides it.
            val shareMessage = getString(R.string.format_room_name_share, roomName)

            binding.loadingView.roomNameShareText.setOnClickListener {
                this@DrawActivity.shareText(shareMessage)
            }
        } else {
            binding.loadingView.resultText.text = getString(R.string.search_user)
            binding.loadingView.roomNameText.visibility = View.GONE
            binding.loadingView.roomNameShareText.visibility = View.GONE

            // パートナーが見つからないまま時間が過ぎた場合
            val searchTimeout = resources.getInteger(R.integer.ghost_count_second).toLong()
            // This delay is never cancelled. The SEARCHING check stops a ghost round from starting
            // after a real partner has matched or the round has moved on.
            Handler().postDelayed({
                // まだマッチングしていなかったら
                if (state == DrawState.SEARCHING) {
                    searchTimedOut = true
                    presenter.startGhost()
                }
            }, searchTimeout)
        }

        // 分析
        trackerManager.logWaitMatching()
    }

    override fun hideSearchProgress() {
        binding.loadingView.searchAnimationView.cancelAnimation()
    }

    /**
     * Not cancelable, so Close, which leads to returnToHome, is the only way out.
     */
    override fun showRoomNotFound() {
        AlertDialog.Builder(this)
            .setTitle(R.string.error_not_found)
            .setMessage(R.string.error_room_not_found)
            .setPositiveButton(R.string.close) { dialog, _ ->
                dialog.dismiss()
                returnToHome()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * The loading text is updated in every state. The reconnect dialog appears only while a round
     * is in progress: OK calls presenter.connect again, and Cancel leaves.
     */
    override fun showDisconnected() {
        binding.loadingView.resultText.text = getString(R.string.disconnected)
        binding.loadingView.searchAnimationView.cancelAnimation()

        when (state) {
            DrawState.DRAWING, DrawState.SEARCHING, DrawState.MATCHING -> {
                AlertDialog.Builder(this)
                    .setTitle(R.string.disconnected)
                    .setMessage(R.string.disconnected_message)
                    .setPositiveButton(android.R.string.ok) { dialog, _ ->
                        dialog.dismiss()
                        presenter.connect()
                    }
                    .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                        returnToHome()
                    }
                    .setCancelable(false)
                    .show()
            }
            else -> { }
        }
    }

    /**
     * Taps OK accepts the partner only if state is still MATCHING. A dialog that outlives the
     * matching phase just closes.
     */
    override fun showSearchDone(theme: DrawTheme) {
        if (isVibrationEnabled) {
            this.vibrate()
        }

        AlertDialog.Builder(this)
            .setTitle(R.string.search_done)
            .setMessage(getString(R.string.format_draw_partner, theme.partnerName))
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                when (state) {
                    DrawState.MATCHING -> {
                        dialog.dismiss()
                        presenter.acceptPartner(theme)
                    }
                    else -> dialog.dismiss()
                }
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Shows nothing when the partner name is empty or the round has ended. Close finishes without
     * returnToHome, so the top screen is not started.
     */
    override fun showPartnerLeft(partner: String) {
        if (!TextUtils.isEmpty(partner) && state != DrawState.ENDING) {
            AlertDialog.Builder(this)
                .setTitle(R.string.notice)
                .setMessage(getString(R.string.format_leave, partner))
                .setPositiveButton(R.string.close) { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Keeps the uploaded docId for later report or block calls. If building or showing the dialog
     * throws, loadResult runs straight away so the result still loads.
     */
    override fun showCompleted(result: DrawingUpload) {
        try {
            drawingDocId = result.docId
            AlertDialog.Builder(this)
                .setTitle(R.string.completed)
                .setPositiveButton(R.string.next) { dialog, _ ->
                    dialog.dismiss()
                    presenter.loadResult(result)
                }
                .setCancelable(false)
                .show()
        } catch (e: Exception) {
            presenter.loadResult(result)
        }
    }

    override fun showTheme(theme: DrawTheme) {
        timeLimit = theme.time
        // Converts the theme time in seconds to milliseconds; for example, 30 becomes 30000.
        val duration = (timeLimit * 1000).toLong()
        val countInterval = resources.getInteger(R.integer.draw_count_interval)
        // The ticker is created here but only started by showDrawing. It emits into the shared
        // subject at the draw_count_interval period.
        countDownTimer = CountdownTicker(ticker, duration, countInterval.toLong())

        AlertDialog.Builder(this)
            .setTitle(getString(R.string.format_theme, theme.title))
            .setMessage(getString(R.string.format_theme_parts, theme.partTitle))
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                when (state) {
                    DrawState.MATCHING -> {
                        dialog.dismiss()
                        // Drawing starts only if the state is still MATCHING when OK is tapped.
                        presenter.startDrawing(theme)
                    }
                    else -> dialog.dismiss()
                }
            }
            .setCancelable(false)
            .show()
    }

    override fun showDrawing(theme: DrawTheme) {
        title = theme.title
        countDownTimer?.start()

        // View
        binding.drawView.root.visibility = View.VISIBLE
        binding.loadingView.root.visibility = View.GONE
        binding.resultView.root.visibility = View.GONE

        binding.drawView.partsText.text = getString(R.string.format_theme_draw, theme.partPositionTitle, theme.partTitle)
        // highlightPart needs the laid-out size of the view, so it waits for the first global
        // layout. The listener then removes itself so the highlight runs once.
        binding.drawView.drawView.unlock()
        binding.drawView.drawView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.drawView.drawView.highlightPart(theme.partPosition)
                binding.drawView.drawView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Sending happens only when the ticker delivers exactly 0L, so the drawing is sent once and
     * only if the final tick reports zero. The JSON is built before lock() so it captures
     * the canvas as drawn.
     */
    override fun startCountdown() {
        // Each tick carries the remaining milliseconds and refreshes the countdown label.
        ticker.subscribe(object : Consumer<Long> {
            override fun accept(remainingMillis: Long) {
                binding.drawView.countDownText.text = getString(R.string.format_count_down, secondsFormat.format(remainingMillis))

                // 時間はミリ秒にしてあるので
                val waitCycle = (timeLimit * 1000).toLong()
                // With a 30 s limit, waitCycle is 30000, so every tick below 20000 ms, meaning
                // after the first 10 s, calls clearPart again.
                if (remainingMillis < waitCycle - 10000) {
                    binding.drawView.drawView.clearPart()
                }

                // Turns the label red below 10 s, for example at 9000. The zero branch sets the
                // normal colour back.
                if (remainingMillis < 10000) {
                    binding.drawView.countDownText.setTextColor(ContextCompat.getColor(this@DrawActivity, R.color.colorDrawRed))
                }

                // 時間切れで描いた絵を送る
                if (remainingMillis == 0L) {
                    // Uses the same cell size as scheduleReactions, so hasNoLines there and toJson
                    // here measure the canvas the same way.
                    val (screenWidth, _) = this@DrawActivity.getScreenSize()
                    val canvasRectSize = screenWidth / 100f
                    val drawingJson = binding.drawView.drawView.toJson(canvasRectSize, theme)
                    binding.drawView.drawView.lock()

                    binding.drawView.countDownText.text = getString(R.string.partner_waiting)
                    binding.drawView.countDownText.setTextColor(ContextCompat.getColor(this@DrawActivity, R.color.colorText))

                    // A ghost round never reaches a real partner, so its drawing goes to
                    // sendGhostDrawing and roomName is not used.
                    if (searchTimedOut) {
                        presenter.sendGhostDrawing(drawingJson)
                    } else {
                        presenter.sendDrawing(roomName, drawingJson)
                    }
                }
            }
        })

        // Undo
        binding.drawView.undoButton.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
            binding.drawView.drawView.undo()
        }

        // Canvas Height fitting
        val (screenWidth, _) = this.getScreenSize()
        // Sets the canvas height to the screen width in pixels.
        val height = screenWidth
        binding.drawView.drawView.layoutParams.height = height

        // Each option pairs a color resource with its button. A tap sets the brush color and
        // redraws the check marks across all options.
        colorOptions.forEach { color ->
            val colorRes = color.first
            val colorView = color.second
            colorView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    v.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                    // colorRes is a color resource id. The scrub option gets a black check and
                    // the others a white one. Every unselected option's check is cleared.
                    binding.drawView.drawView.setColor(colorRes)
                    colorOptions.forEach { option ->
                        val optionColor = option.first
                        if (optionColor == colorRes) {
                            if (optionColor == R.color.colorDrawScrub) {
                                option.second.setImageResource(R.drawable.ic_check_black)
                            } else {
                                option.second.setImageResource(R.drawable.ic_check_white)
                            }
                        } else {
                            option.second.setImageDrawable(null)
                        }
                    }
                }
            })
        }
    }

    override fun showResult(result: String) {
        // Keeps the image for report and block calls. invalidateOptionsMenu re-runs
        // onPrepareOptionsMenu so Report can appear now that the round is over.
        resultImage = result
        invalidateOptionsMenu()

        // View
        binding.drawView.root.visibility = View.GONE
        binding.loadingView.root.visibility = View.GONE
        binding.resultView.root.visibility = View.VISIBLE

        // 描いた絵
        val resultView = binding.resultView.resultImage
        resultView.setImageOrPlaceholder(result)

        // Falls back to empty_name when no theme was set.
        val partnerName = theme?.partnerName ?: getString(R.string.empty_name)
        val myName = this.getCurrentUserName()
        binding.resultView.drawingUsersText.text = getString(R.string.format_drawing_user_names, myName, partnerName)

        // 笑った
        binding.resultView.reactionImage1.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
            presenter.sendReaction(getString(R.string.reaction_lol))
        }

        // いいね
        binding.resultView.reactionImage2.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
            presenter.sendReaction(getString(R.string.reaction_good))
        }

        // パーフェクト
        binding.resultView.reactionImage3.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
            presenter.sendReaction(getString(R.string.reaction_perfect))
        }

        // 合掌
        binding.resultView.reactionImage4.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
            presenter.sendReaction(getString(R.string.reaction_pray))
        }

        // Google 画像検索
        val query = theme?.title
        if (query != null) {
            binding.resultView.drawingGoogleText.visibility = View.VISIBLE
            binding.resultView.drawingGoogleText.text = getString(R.string.format_image_search, query)
            binding.resultView.drawingGoogleText.setOnClickListener {
                val url = getString(R.string.google_image_search_url_format, query)
                this.openInCustomTab(url)
            }
        } else {
            binding.resultView.drawingGoogleText.visibility = View.GONE
        }

        // 分析
        trackerManager.logDrawingCompleted()

        if (searchTimedOut) {
            // 自動でリアクションを流す
            scheduleReactions()
        }
    }

    /**
     * Hides the reaction area and removes all four listeners, so no further reactions can be sent
     * from this page.
     */
    override fun hideResultButtons() {
        binding.resultView.reactionTapView.visibility = View.INVISIBLE
        binding.resultView.reactionImage1.setOnClickListener(null)
        binding.resultView.reactionImage2.setOnClickListener(null)
        binding.resultView.reactionImage3.setOnClickListener(null)
        binding.resultView.reactionImage4.setOnClickListener(null)
    }

    override fun addStamp(stamp: String) {
        binding.resultView.reactionContainer.addReaction(stamp)
    }

    override fun shareDrawing(file: File) {
        try {
            // This local theme holds only the title string and shadows the field, which is why the
            // part title is read through this.theme.
            val theme = theme?.title
            val shareText = getString(R.string.format_share_drawing_with_part, theme, this.theme?.partTitle)
            val uri = fileManager.getUriForFile(file)
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, shareText)
                putExtra(Intent.EXTRA_STREAM, uri)
                // setDataAndType replaces the type set above with the type the content resolver
                // reports for the uri. The flag lets the receiving app read the file.
                setDataAndType(uri, contentResolver.getType(uri))
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(intent)
            // Logged only after startActivity returns. A missing share target shows its own toast,
            // and any other failure shows the generic one.
            trackerManager.logShareDrawing(roomName, theme)
        } catch (e: ActivityNotFoundException) {
            this.showToastResource(R.string.error_share_app_empty)
        } catch (e: Exception) {
            this.showToastResource(R.string.error_share_app)
        }
    }

    /**
     * Not cancelable, and Close finishes the screen directly.
     */
    override fun showDrawResultError() {
        AlertDialog.Builder(this)
            .setTitle(R.string.error_draw_result_title)
            .setMessage(R.string.error_draw_result_message)
            .setPositiveButton(R.string.close) { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Two interstitials are loaded. exitAd takes the result unit ID and returns home when
     * dismissed. retryAd takes the retry unit ID and re-enters the room when dismissed. In test
     * mode both use the test unit ID.
     */
    override fun loadInterstitialAds() {
        val resultId = if (AdConfig.isTestMode()) {
            R.string.ad_unit_id_test
        } else {
            R.string.ad_unit_id_result_interstitial
        }
        // Loading runs asynchronously. Until onAdLoaded fires, exitAd stays null and showExitAd
        // navigates without an ad.
        InterstitialAd.load(this, getString(resultId), AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        super.onAdLoaded(ad)
                        exitAd = ad
                        exitAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                                returnToHome()
                            }
                        }
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        super.onAdFailedToLoad(error)
                        exitAd = null
                    }
                })

        val retryId = if (AdConfig.isTestMode()) {
            R.string.ad_unit_id_test
        } else {
            R.string.ad_unit_id_retry_interstitial
        }
        // Loaded alongside the exit ad. Its dismiss callback calls leaveToRoom, so closing it
        // restarts play in the same room.
        InterstitialAd.load(this, getString(retryId), AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        super.onAdLoaded(ad)
                        retryAd = ad
                        retryAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                                leaveToRoom()
                            }
                        }
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        super.onAdFailedToLoad(error)
                        retryAd = null
                    }
                })
    }

    /**
     * Built lazily from the binding on first use in startCountdown. The scrub color is paired with
     * whiteButton, which is why the click handler gives that option a black check.
     */
    private val colorOptions by lazy {
        arrayListOf(
            Pair(R.color.colorDrawBlack, binding.drawView.blackButton), Pair(R.color.colorDrawGray, binding.drawView.grayButton), Pair(R.color.colorDrawRed, binding.drawView.redButton),
            Pair(R.color.colorDrawBrown, binding.drawView.brownButton), Pair(R.color.colorDrawYellow, binding.drawView.yellowButton), Pair(R.color.colorDrawDeepGreen, binding.drawView.deepGreenButton),
            Pair(R.color.colorDrawGreen, binding.drawView.greenButton), Pair(R.color.colorDrawCyan, binding.drawView.cyanButton), Pair(R.color.colorDrawBlue, binding.drawView.blueButton),
            Pair(R.color.colorDrawCream, binding.drawView.creamButton), Pair(R.color.colorDrawOrange, binding.drawView.orangeButton), Pair(R.color.colorDrawPink, binding.drawView.pinkButton),
            Pair(R.color.colorDrawPurple, binding.drawView.purpleButton), Pair(R.color.colorDrawScrub, binding.drawView.whiteButton)
        )
    }

    /**
     * Cancelable, and Cancel keeps the round running. Only OK leaves through returnToHome.
     */
    private fun showLeaveConfirm() {
        AlertDialog.Builder(this)
            .setTitle(R.string.leave_confirm)
            .setMessage(R.string.leave_confirm_message)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                returnToHome()
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun showBlockSuccess() {
        AlertDialog.Builder(this)
            .setTitle(R.string.block)
            .setMessage(R.string.block_success)
            .setNegativeButton(R.string.close) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * OK sends the partner user id with resultImage and drawingDocId. If theme is null, confirming
     * sends nothing.
     */
    private fun showReportDialog() {
        val userName = theme?.partnerName ?: getString(R.string.empty_name)
        AlertDialog.Builder(this)
            .setTitle(R.string.report)
            .setMessage(getString(R.string.format_report_user_confirm, userName))
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                val withTheme = theme
                if (withTheme != null) {
                    viewModel.reportDrawing(withTheme.partnerUserId, resultImage, drawingDocId)
                }
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun showReportDone() {
        // Refreshes the menu first so the report item is disabled through viewModel.isReported().
        invalidateOptionsMenu()

        // A report with a known partner offers blocking through blockPartner. Without a theme,
        // only a plain confirmation shows.
        val dialog = theme?.let { withTheme ->
            AlertDialog.Builder(this)
                .setTitle(R.string.report)
                .setMessage(R.string.report_done_and_block)
                .setPositiveButton(R.string.block) { dialog, _ ->
                    viewModel.blockPartner(withTheme, drawingDocId, resultImage)
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.close) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
        // show() returns the dialog, so this fallback runs only when theme was null.
        if (dialog == null) {
            AlertDialog.Builder(this)
                .setTitle(R.string.report)
                .setMessage(R.string.report_done)
                .setNegativeButton(R.string.close) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    private fun showReportFailed() {
        this.showToastResource(R.string.report_failed)
    }

    private fun showBlockFailed() {
        this.showToastResource(R.string.block_failed)
    }
}
