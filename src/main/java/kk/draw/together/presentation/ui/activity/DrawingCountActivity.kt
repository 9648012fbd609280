/*
 * Shows a list of User items and drives it through the DrawingCountView callbacks of a
 * DrawingCountPresenter. onCreate starts the presenter and asks it to load; the presenter then
 * switches the screen between the loading, empty and list states. Tapping a user opens
 * TargetGalleryActivity with that user's document id in the intent. One lazily inflated binding is
 * shared by every callback.
 */
package kk.draw.together.presentation.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import kk.draw.together.data.extension.putDocumentId
import kk.draw.together.data.extension.putDrawingId
import kk.draw.together.data.model.User
import kk.draw.together.databinding.ActivityDrawingCountBinding
import kk.draw.together.presentation.view.DrawingCountView
import kk.draw.together.presentation.presenter.DrawingCountPresenter
import kk.draw.together.presentation.presenter.Presenter
import kk.draw.together.presentation.ui.adapter.DrawingCountAdapter
import kk.draw.together.presentation.ui.listener.DrawingCountClickListener

class DrawingCountActivity : BaseDaggerActivity(), DrawingCountView {

    /**
     * Assigned only in attachPresenter, and onCreate reads it right after super.onCreate, so it
     * must be attached by then or lateinit access throws.
     */
    lateinit var presenter: DrawingCountPresenter

    override fun setupRecyclerView() {
        binding.drawingCountList.layoutManager = LinearLayoutManager(this)
        binding.drawingCountList.adapter = DrawingCountAdapter(object : DrawingCountClickListener {
            override fun onUserClick(user: User) {
                startActivity(Intent(this@DrawingCountActivity, TargetGalleryActivity::class.java).apply {
                    putDocumentId(user.documentId)
                    // Both extras are filled from the same user.documentId value.
                    putDrawingId(user.documentId)
                })
            }
        })
    }

    override fun isActive(): Boolean {
        // Turns false once the activity is finishing or destroyed, so a caller can skip updating
        // views that are being torn down.
        return !(isDestroyed || isFinishing)
    }

    override fun showLoading() {
        binding.contentLoadingProgressBar.visibility = View.VISIBLE
        binding.drawingCountList.visibility = View.GONE
        binding.containerEmpty.visibility = View.GONE
        // Hides both the list and the empty container so that only the progress indicators remain.
        binding.stateView.showLoading()
    }

    override fun showDrawingCounts(list: List<User>) {
        // If the adapter is not a DrawingCountAdapter, the cast gives null and the list is made
        // visible without new items.
        binding.drawingCountList.visibility = View.VISIBLE
        (binding.drawingCountList.adapter as? DrawingCountAdapter)?.updateItems(list)
    }

    override fun hideLoading() {
        binding.contentLoadingProgressBar.visibility = View.GONE
    }

    override fun showEmpty() {
        binding.containerEmpty.visibility = View.VISIBLE
        // List visibility is left alone here; showLoading has already hidden it.
        binding.stateView.showEmpty()
    }

    override fun attachPresenter(presenter: Presenter) {
        // Any Presenter of another type makes this cast throw ClassCastException.
        this.presenter = presenter as DrawingCountPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        presenter.start()
        presenter.loadDrawingCounts()
    }

    /**
     * Lazy, so the first access inflates the layout once with the activity's layoutInflater and
     * later calls reuse it.
     */
    private val binding: ActivityDrawingCountBinding by lazy {
        ActivityDrawingCountBinding.inflate(layoutInflater)
    }
}
