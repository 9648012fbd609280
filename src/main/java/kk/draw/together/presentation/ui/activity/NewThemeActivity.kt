/*
 * Screen for typing and posting a new theme. onCreate sets the layout, creates a ThemeValidator
 * and a NewThemePresenter, then starts the presenter. The post button validates the text and sends
 * only a VALID result to the presenter. The ThemeContract.View overrides update loading,
 * completion and the shared state field, and that field decides whether a tap does anything.
 */
package kk.draw.together.presentation.ui.activity

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import kk.draw.together.R
import kk.draw.together.a.d.a.ThemeRepositoryImpl
import kk.draw.together.a.e.ThemeState
import kk.draw.together.a.e.ThemeValidationResult
import kk.draw.together.presentation.a.ThemeContract
import kk.draw.together.presentation.c.NewThemePresenter
import kk.draw.together.presentation.c.PresenterContract
import kk.draw.together.presentation.b.ThemeValidator
import kk.draw.together.presentation.d.ThemeDataSourceImpl
import kotlinx.android.synthetic.main.activity_new_theme.*

class NewThemeActivity : BaseActivity(), ThemeContract.View {

    override fun bindListeners() {

        // Returning true marks the long press as handled, so it does not also count as a normal
        // click.
        imageViewNewTheme.setOnLongClickListener {
            val shake =
                AnimationUtils.loadAnimation(this@NewThemeActivity, R.anim.shake)
            it.startAnimation(shake)
            true
        }

        buttonPost.setOnClickListener {

            // Only IDLE acts on a tap; any other state ignores it, so a repeat tap cannot start a
            // second post.
            when (state) {

                ThemeState.IDLE -> {

                    // validate returns a pair: first is the result, second is the text that gets
                    // posted, which is not necessarily the raw input.
                    val errorMessage = manager.validate(editTextNewTheme.text.toString())
                    when (errorMessage.first) {
                        ThemeValidationResult.EMPTY ->
                            textInputLayoutNewTheme.error = getString(R.string.error_post_new_theme_empty)
                        ThemeValidationResult.OVER ->
                            textInputLayoutNewTheme.error = getString(R.string.error_post_new_theme_over)
                        // VIOLENT and SEXUAL show the same invalid-theme message.
                        ThemeValidationResult.VIOLENT ->
                            textInputLayoutNewTheme.error = getString(R.string.error_post_new_theme_invalid)
                        ThemeValidationResult.SEXUAL ->
                            textInputLayoutNewTheme.error = getString(R.string.error_post_new_theme_invalid)
                        ThemeValidationResult.VALID ->
                            presenter.postTheme(errorMessage.second)
                        else -> return@setOnClickListener
                    }

                }

                else -> return@setOnClickListener

            }

        }

    }

    override fun showLoading() {

        loadingView.apply {
            visibility = View.VISIBLE
            b()
        }

    }

    override fun hideLoading() {

        loadingView.apply {
            visibility = View.INVISIBLE
            d()
        }

    }

    override fun showPostDone() {

        Toast.makeText(
            this@NewThemeActivity,
            R.string.request_theme_done,
            Toast.LENGTH_SHORT
        ).show()
        finish()

    }

    override fun isActive(): Boolean {

        // True only while the screen is neither destroyed nor finishing, so UI work can be skipped
        // once it is closing.
        return !this@NewThemeActivity.isDestroyed
                && !this@NewThemeActivity.isFinishing

    }

    private lateinit var presenter: NewThemePresenter

    private lateinit var manager: ThemeValidator

    // Starts as IDLE so the first tap validates the input.
    private var state = ThemeState.IDLE

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_theme)

        initView()

        // manager is lateinit, so a tap that reaches validate before this assignment would throw.
        manager = ThemeValidator(this@NewThemeActivity)

        NewThemePresenter(
            this@NewThemeActivity,
            ThemeRepositoryImpl(),
            ThemeDataSourceImpl()
        ).also {

            // Assigned before start() so presenter is set during start; setPresenter may replace
            // it later.
            presenter = it
            presenter.start()

        }

    }

    override fun setState(state: ThemeState) {

        this@NewThemeActivity.state = state

    }

    override fun setPresenter(presenter: PresenterContract) {

        // Throws ClassCastException for any PresenterContract that is not a NewThemePresenter.
        this.presenter = presenter as NewThemePresenter

    }

}
