/*
 * Shows one user's drawings in a grid alongside that user's report statistics, and lets admins
 * overwrite the user's report count. onCreate builds a DarkSideUserPresenter and asks it to fetch
 * drawings for the user id carried in the intent. The presenter drives the view callbacks here,
 * and loadDrawings fills the gallery before fetchReportStats reads the user's Firestore document.
 * That read sets the banned flag, which saveForceReport later uses to pick a rank. A saved count
 * ends the activity with result code 200 or 201 plus the user id, so the caller can react.
 */
package kk.draw.together.presentation.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kk.draw.together.R
import kk.draw.together.data.extension.getScreenSize
import kk.draw.together.data.extension.getUserId
import kk.draw.together.data.extension.putDrawing
import kk.draw.together.data.extension.putPosition
import kk.draw.together.data.extension.putUserId
import kk.draw.together.data.extension.showToast
import kk.draw.together.data.extension.showToastText
import kk.draw.together.data.model.Drawing
import kk.draw.together.data.repository.remote.FeatureRepository
import kk.draw.together.data.repository.remote.FirebaseDataSource
import kk.draw.together.data.repository.remote.UserRepository
import kk.draw.together.data.state.ScreenState
import app.model.SortState
import kk.draw.together.mvp.contract.DarkSideUserView
import kk.draw.together.mvp.presenter.DarkSideUserPresenter
import kk.draw.together.mvp.presenter.Presenter
import kk.draw.together.mvp.scheduler.SchedulerProvider
import kk.draw.together.mvp.tracking.AnalyticsTracker
import kk.draw.together.mvp.ui.adapter.DrawingGalleryAdapter
import kk.draw.together.mvp.ui.listener.OnDrawingClickListener

class DarkSideUserActivity : BaseActivity(), DarkSideUserView {
    private lateinit var presenter: DarkSideUserPresenter

    /**
     * Read from the intent on first use; every Firestore document path and result intent below
     * uses this id.
     */
    private val userId: String by lazy { getUserId(intent) }
    /**
     * Becomes true only after fetchReportStats reads a rank of "BAN". If that read has not
     * finished or failed, it stays false and saveForceReport writes a different rank.
     */
    private var banned = false

    /**
     * Fallback keyword order handed to the adapter when the feature list comes back empty or fails
     * to load.
     */
    private val titles = listOf(
        "鬼滅の刃",
        "10秒でアンパンマン",
        "どうぶつ",
        "すとぷり",
        "ポケモン",
        "地縛少年花子くん",
        "約ネバ",
        "YouTuber",
        "ワンピース"
    )

    /**
     * Result code 200 marks a count at or above the ban threshold; the user id rides along in the
     * result intent.
     */
    private fun finishWithBanResult() {
        val resultIntent = Intent()
        putUserId(resultIntent, userId)
        setResult(200, resultIntent)
        finish()
    }

    /**
     * Result code 201 covers every other successfully saved count.
     */
    private fun finishWithWarningResult() {
        val resultIntent = Intent()
        putUserId(resultIntent, userId)
        setResult(201, resultIntent)
        finish()
    }

    /**
     * The report rate is a percentage of the user's drawings. For example, reportedCount 3 over 20
     * drawings gives 15.0, which turns the rate text red. A missing or non-numeric reportedCount
     * reads as -1.
     */
    private fun fetchReportStats(totalDrawings: Int) {
        val firestore = FirebaseFirestore.getInstance()

        firestore
            .collection("users")
            .document(userId)
            .get()
            .addOnSuccessListener { document ->
                val currentRank = document.get("rank") as? String ?: ""
                // Only the exact string "BAN" counts; a missing rank becomes an empty string and
                // leaves banned false.
                banned = currentRank == "BAN"
                val reportedCount = document.get("reportedCount") as? Long ?: -1L

                // Float division keeps fractions, so 3 of 20 yields 15.0 rather than 0.
                val reportRate = reportedCount.toFloat() / totalDrawings * 100

                // Strictly above 10 percent; the color is never reset, so it stays red once set.
                if (reportRate > 10) {
                    findViewById<AppCompatTextView>(R.id.textViewDarkSideReportRate).setTextColor(
                        ContextCompat.getColor(this, R.color.colorDrawRed)
                    )
                }

                findViewById<AppCompatTextView>(R.id.textViewDarkSideReportCount).text =
                    getString(R.string.dark_side_report_count_format).format(reportedCount)

                findViewById<AppCompatTextView>(R.id.textViewDarkSideReportRate).text =
                    getString(R.string.dark_side_report_rate_format).format(reportRate)

                findViewById<AppCompatTextView>(R.id.textViewDarkSideReportRank).text =
                    getString(R.string.dark_side_report_rank_format).format(currentRank)

                findViewById<AppCompatTextView>(R.id.textViewDarkSideReportUserId).text = userId

                // The stats views, including the draw count text set in loadDrawings, become
                // visible only after the user document has loaded.
                findViewById<AppCompatTextView>(R.id.textViewDarkSideDrawCount).visibility = VISIBLE
                findViewById<AppCompatTextView>(R.id.textViewDarkSideReportCount).visibility = VISIBLE
                findViewById<AppCompatTextView>(R.id.textViewDarkSideReportRate).visibility = VISIBLE
                findViewById<AppCompatTextView>(R.id.textViewDarkSideReportRank).visibility = VISIBLE
                findViewById<AppCompatTextView>(R.id.textViewDarkSideReportUserId).visibility = VISIBLE
            }
            .addOnFailureListener {
                // On failure the stats stay hidden and only a toast appears.
                showToast(this, R.string.dark_side_error)
            }
    }

    /**
     * Blank or non-numeric input parses to null, so the dialog closes without saving anything.
     */
    private fun showForceReportDialog() {
        val view = layoutInflater.inflate(R.layout.panel_dark_side_report, null, false)
        val editTextView = view.findViewById<TextInputEditText>(R.id.editTextDarkSideCount)

        AlertDialog.Builder(this).apply {
            q(R.string.dark_side_force_report)
            n(R.string.decide) { _, _ ->
                val count = editTextView.text.toString().toIntOrNull()

                if (count != null) {
                    saveForceReport(count)
                }
            }
            s(view)
        }.a().show()
    }

    /**
     * The new rank follows from the count. 150 gives "BAN", 0 gives "S", and 40 gives "C" when the
     * user was banned. For 40 on a user who was not banned, no rank is chosen and only the count
     * is written. Both paths finish the activity the same way after a successful write.
     */
    private fun saveForceReport(newReportCount: Int) {
        val message = getString(R.string.dark_side_force_report_complete_format)
            .format(newReportCount)
        val firestore = FirebaseFirestore.getInstance()
        val newRank = when {
            newReportCount >= 100 -> "BAN"
            newReportCount == 0 -> "S"
            banned -> "C"
            else -> ""
        }

        // The early return keeps the count-only update below from running a second time.
        if (newRank.isNotEmpty()) {
            firestore
                .collection("users")
                .document(userId)
                .update(
                    "rank"          , newRank,
                    "reportedCount" , newReportCount,
                    "updatedAt"     , Timestamp.now()
                )
                .addOnSuccessListener {
                    showToastText(this, message)

                    if (newReportCount >= 100) {
                        finishWithBanResult()
                    } else {
                        finishWithWarningResult()
                    }
                }
                .addOnFailureListener {
                    showToast(this, R.string.error)
                }

            return
        }

        // The rank field is left untouched here; only the count and timestamp change.
        firestore
            .collection("users")
            .document(userId)
            .update(
                "reportedCount", newReportCount,
                "updatedAt", Timestamp.now()
            )
            .addOnSuccessListener {
                showToastText(this, message)

                if (newReportCount >= 100) {
                    finishWithBanResult()
                } else {
                    finishWithWarningResult()
                }
            }
            .addOnFailureListener {
                showToast(this, R.string.error)
            }
    }

    override fun showEmptyMessage(messageId: Int) {
        // The cast assumes emptyTextView is an AppCompatTextView in the layout.
        findViewById<View>(R.id.emptyTextView).apply {
            (this as AppCompatTextView).text = getString(messageId)
        }
    }

    override fun showGallery() {
        // Each cell takes an equal share of the screen width, e.g. 1080 px over 3 columns gives
        // 360 px per item.
        val columnSize = resources.getInteger(R.integer.column_dark_side_gallery)
        // 横幅いっぱいのレスポンシブレイアウト
        val itemWidth = getScreenSize(this).first / columnSize
        val listener = object : OnDrawingClickListener {
            override fun onDrawingClick(drawing: Drawing, position: Int) {
                // Opens the tapped drawing with its list position, under request code 100.
                startActivityForResult(
                    Intent(this@DarkSideUserActivity, DrawDetailActivity::class.java).apply {
                        putDrawing(this, drawing)
                        putPosition(this, position)
                    },
                    100
                )
            }
        }

        with(findViewById<RecyclerView>(R.id.recyclerViewGallery)) {
            layoutManager = GridLayoutManager(this@DarkSideUserActivity, columnSize)
            setHasFixedSize(true)
            adapter = DrawingGalleryAdapter(listener, userId, itemWidth).apply {
                setHasStableIds(true)
            }
        }

        findViewById<FloatingActionButton>(R.id.fab).apply {
            // The button is shown only to admins; while GONE it cannot be tapped, even though its
            // listener is always set.
            visibility = if (isAdmin()) VISIBLE else GONE
            setOnClickListener { showForceReportDialog() }
        }
    }

    /**
     * Reports whether the activity can still accept view updates, which is false once finishing or
     * destroyed.
     */
    override fun isActive() = !isFinishing && !isDestroyed

    override fun showLoading() {
        findViewById<ContentLoadingProgressBar>(R.id.contentLoadingProgressBar).visibility = VISIBLE
        findViewById<RecyclerView>(R.id.recyclerViewGallery).visibility = GONE
        findViewById<ViewGroup>(R.id.linearLayoutGalleyEmpty).visibility = GONE
        findViewById<LottieAnimationView>(R.id.emptyView).g()
    }

    override fun hideLoading() {
        findViewById<ContentLoadingProgressBar>(R.id.contentLoadingProgressBar).visibility = GONE
    }

    override fun showEmpty() {
        findViewById<ViewGroup>(R.id.linearLayoutGalleyEmpty).visibility = VISIBLE
        findViewById<LottieAnimationView>(R.id.emptyView).q()
    }

    override fun setPresenter(presenter: Presenter) {
        // The unchecked cast throws if any other Presenter type is passed in.
        this.presenter = presenter as DarkSideUserPresenter
    }

    /**
     * A failed feature fetch becomes an empty list, so the gallery still fills using the fallback
     * titles. The steps run in order: hide the spinner, pick the keyword order, update the
     * adapter, set the draw count, then load the report stats.
     */
    override fun loadDrawings(drawings: List<Drawing>) {
        showLoading()

        FeatureRepository(this)
            .getFeatures()
            .m(Schedulers.b())
            .g(AndroidSchedulers.mainThread())
            .onErrorReturn { emptyList() }
            .j {
                hideLoading()

                // When features exist, their ids replace the fixed titles as the keyword order.
                val orderedKeywordList = if (it.isEmpty()) {
                    titles
                } else {
                    it.map { feature -> feature.id }
                }

                // If the adapter is not a DrawingGalleryAdapter, for example before showGallery
                // has run, the safe cast makes the update a silent no-op.
                findViewById<RecyclerView>(R.id.recyclerViewGallery)
                    .apply { visibility = VISIBLE }
                    .adapter
                    .let { it as? DrawingGalleryAdapter }
                    ?.updateItems(drawings, orderedKeywordList)

                findViewById<AppCompatTextView>(R.id.textViewDarkSideDrawCount).text =
                    getString(R.string.dark_side_draw_count_format).format(drawings.size)

                // Runs after every load, so the report rate always uses the current drawing count.
                fetchReportStats(drawings.size)
            }
    }

    /**
     * The layout must be set before initToolbar and the presenter calls, because the view
     * callbacks look up views by id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dark_side_user_gallery)
        initToolbar()
        presenter = DarkSideUserPresenter(
            this,
            FirebaseDataSource(this),
            UserRepository(),
            SchedulerProvider()
        )
        presenter.start()
        presenter.fetchDrawings(userId)
        // The title shows the raw user id.
        title = userId
        AnalyticsTracker(this).track(userId)
        Log.d("dev_user", "userId = $userId")
    }

    /**
     * Sort and screen states are accepted but ignored on this screen.
     */
    override fun renderSortState(state: SortState) = Unit

    override fun renderScreenState(state: ScreenState) = Unit
}
