/*
 * Shows a series of drawing quizzes. The view model's status stream switches the progress, image
 * and error views. Its item stream supplies drawings, which become (image URL, theme) pairs held
 * in a pending list. Quizzes are taken from the end of that list, and each one shown is removed
 * from it. The retry button then shows the new last pair, or closes the screen once none remain.
 * The answer button opens a dialog with the theme of the quiz on screen.
 */
package kk.draw.together.presentation.ui.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.QuizBinding
import app.drawing.LoadState
import app.extensions.setImageOrPlaceholder
import kk.draw.together.R
import kk.draw.together.presentation.view_models.QuizViewModel

@AndroidEntryPoint
class QuizActivity : Hilt_QuizActivity() {
    private val quizViewModel: QuizViewModel by viewModels()
    private val binding: QuizBinding by lazy { QuizBinding.inflate(layoutInflater) }

    // Each quiz is a pair of the drawing's image URL and its theme (the answer).
    private val pendingQuizzes: ArrayList<Pair<String, String>> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupUi()
        observeViewModel()
        quizViewModel.loadItems()
    }

    private fun setupUi() {
        flattenActionBar()
    }

    /**
     * While loading, the image and title are made invisible and keep their layout space, while the
     * buttons and error text are made gone and collapse.
     */
    private fun showLoadingState() {
        binding.containerQuizProgress.isVisible = true
        binding.imageViewDrawing.isInvisible = true
        binding.containerButtons.isGone = true
        binding.textViewQuizTitle.isInvisible = true
        binding.textViewQuizError.isGone = true
    }

    private fun hideLoadingState() {
        binding.containerQuizProgress.visibility = View.GONE
    }

    private fun showErrorState() {
        binding.textViewQuizError.isVisible = true
    }

    private fun observeViewModel() {
        quizViewModel.statusData.observe(this) { status ->
            when (status) {
                LoadState.Loading -> showLoadingState()
                // Idle removes only the progress container; the quiz views stay hidden until
                // showQuiz makes them visible.
                LoadState.Idle -> hideLoadingState()
                is LoadState.Failed -> {
                    hideLoadingState()
                    showErrorState()
                }
            }
        }

        quizViewModel.itemsData.observe(this) { quizzes ->
            val quizListItems = quizzes.map { drawing ->
                Pair(drawing.imageUrl, drawing.theme)
            }
            setQuizzes(quizListItems)
            // An empty list leaves nothing to show, so the error text appears. Otherwise the last
            // pair goes first, matching how the retry button walks backwards through the list.
            quizListItems.lastOrNull()?.let { showQuiz(it) } ?: showErrorState()
        }
    }

    /**
     * Replaces rather than appends, so a new emission discards any quizzes still pending from an
     * earlier one.
     */
    private fun setQuizzes(quizzes: List<Pair<String, String>>) {
        pendingQuizzes.clear()
        pendingQuizzes.addAll(quizzes)
    }

    private fun showQuiz(item: Pair<String, String>) {
        binding.imageViewDrawing.isVisible = true
        binding.containerButtons.isVisible = true
        binding.textViewQuizTitle.isVisible = true
        binding.imageViewDrawing.setImageOrPlaceholder(item.first)

        // The listener reads pendingQuizzes when clicked, which is after the removal below. With
        // three pending, the first quiz shown is the third; the first click shows the second and
        // the next the first. A click after that finds the list empty and finishes the activity.
        binding.buttonQuizRetry.setOnClickListener {
            if (pendingQuizzes.isNotEmpty()) {
                showQuiz(pendingQuizzes.last())
            } else {
                finish()
            }
        }

        binding.buttonQuizAnswer.setOnClickListener {
            showAnswerDialog(item.second)
        }

        // Removes the first pair equal to item. This must run before the label is chosen, so that
        // showing the final quiz turns the button into an exit.
        pendingQuizzes.remove(item)

        val retryButtonTextResId = if (pendingQuizzes.isEmpty()) {
            R.string.quiz_exit
        } else {
            R.string.quiz_next
        }
        binding.buttonQuizRetry.setText(retryButtonTextResId)
    }

    private fun showAnswerDialog(answer: String) {
        AlertDialog.Builder(this)
            .setTitle(R.string.quiz_answer)
            .setMessage(answer)
            .setPositiveButton(R.string.close) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
