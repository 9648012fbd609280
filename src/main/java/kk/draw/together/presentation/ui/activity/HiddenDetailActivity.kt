/*
 * Shows one drawing taken from the launching intent: its theme as the title, its image, its user
 * names, its date and a banner ad. The undo menu item asks the view model to delete that drawing.
 * Whenever the view model's state becomes Idle, the screen returns result 302 with an empty Intent
 * and closes.
 */
package kk.draw.together.presentation.ui.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import app.databinding.HiddenDetailBinding
import app.drawing.LoadState
import app.extensions.formatTimestamp
import app.extensions.formatUserNames
import app.extensions.getDrawing
import app.extensions.loadBannerAd
import app.extensions.setImageOrPlaceholder
import dagger.hilt.android.AndroidEntryPoint
import kk.draw.together.R
import kk.draw.together.presentation.view_models.HiddenDetailViewModel

@AndroidEntryPoint
class HiddenDetailActivity : Hilt_HiddenDetailActivity() {

    private val binding by lazy {
        HiddenDetailBinding.inflate(layoutInflater)
    }

    private val viewModel: HiddenDetailViewModel by viewModels()

    /**
     * Reading is lazy, so the intent is first read when setupView runs during onCreate.
     */
    private val drawing by lazy {
        intent.getDrawing()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setupView()
        observeResult()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_undo, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_undo) {
            // The screen closes through the state observer, not here.
            viewModel.deleteDrawing(drawing)
        }
        // Every item, including the matched undo item, still goes on to the default handling.
        return super.onOptionsItemSelected(item)
    }

    private fun setupView() {
        supportActionBar?.setBackgroundDrawable(
            ColorDrawable(Color.BLACK)
        )
        title = drawing.theme
        binding.imageViewDrawing.setImageOrPlaceholder(drawing.imageUrl)
        binding.textViewDrawingUsers.text = formatUserNames(drawing.user1Name, drawing.user2Name)
        binding.textViewDrawingDate.text = drawing.createdAt.formatTimestamp()
        binding.adView.loadBannerAd()
    }

    private fun observeResult() {
        viewModel.state.observe(this) {
            when (it) {
                // Only Idle ends the screen, and every other state is ignored.
                LoadState.Idle -> {
                    setResult(302, Intent())
                    finish()
                }
                else -> Unit
            }
        }
    }
}
