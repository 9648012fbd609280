/*
 * Handles account creation from a single name field. A tap on the sign-up button checks the name
 * with the injected validator. It then either shows an inline error or asks the view model to sign
 * up. The activity follows the view model's state: it shows a loading animation, reports an API
 * error, or leaves for the top screen once the state becomes idle.
 */
package kk.draw.together.presentation.ui.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.StringRes
import app.common.ActivityLauncher
import app.common.TextValidator
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivitySignUpBinding
import app.drawing.LoadState
import app.extensions.hideKeyboard
import javax.inject.Inject
import kk.draw.together.R
import kk.draw.together.presentation.view_models.SignUpViewModel
import app.validation.ValidationResult

@AndroidEntryPoint
class SignUpActivity : Hilt_SignUpActivity() {

    @Inject
    lateinit var validatorManager: TextValidator

    @Inject
    lateinit var navigatorManager: ActivityLauncher

    private val viewModel: SignUpViewModel by viewModels()
    /**
     * Inflated on first use, which is the setContentView call in onCreate, so one binding instance
     * backs every later view access.
     */
    private val binding by lazy { ActivitySignUpBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setupClickListeners()
        observeAuthState()
    }

    private fun setupClickListeners() {
        binding.apply {
            buttonSignUp.setOnClickListener {
                // The validator returns a result paired with a name, and it is that returned name,
                // not the raw field text, that is passed to signUp.
                val (validation, name) = validatorManager.validateName(editTextSignUp.text.toString())
                when (validation) {
                    ValidationResult.VALID -> viewModel.signUp(name)
                    ValidationResult.EMPTY -> showError(R.string.error_sign_up_empty)
                    ValidationResult.OVER -> showError(R.string.error_sign_up_over)
                    ValidationResult.SEXUAL -> showError(R.string.error_sign_up_sexual)
                    ValidationResult.VIOLENT -> showError(R.string.error_sign_up_violence)
                    // Any other result is accepted like a valid name
                    else -> viewModel.signUp(name)
                }
            }

            textViewLoginPreviousAccount.setOnClickListener {
                navigatorManager.startPhoneNumberSignIn(this@SignUpActivity)
            }
        }
    }

    private fun observeAuthState() {
        viewModel.state.observe(this) { result ->
            when (result) {
                is LoadState.Failed -> {
                    hideLoading()
                    // The typed name stays in the field so the user can retry, and this message
                    // replaces any earlier validation error.
                    showError(R.string.error_sign_up_api)
                }

                is LoadState.Loading -> showLoading()

                is LoadState.Idle -> {
                    hideLoading()
                    // finish only schedules the close, so this activity can still serve as the
                    // launch context on the next line, and sign-up does not stay on the back
                    // stack.
                    finish()
                    navigatorManager.startTop(this)
                }
            }
        }
    }

    private fun showLoading() {
        binding.apply {
            textInputLayoutSignUp.error = ""
            textInputLayoutSignUp.hideKeyboard()
            loadingView.visibility = View.VISIBLE
            loadingView.playAnimation()
            // Both tap targets are disabled while a request runs, so neither a second sign-up nor
            // a switch to sign-in can start mid-request; hideLoading turns them back on.
            textViewLoginPreviousAccount.isClickable = false
            buttonSignUp.isClickable = false
        }
    }

    private fun hideLoading() {
        binding.apply {
            loadingView.visibility = View.INVISIBLE
            loadingView.cancelAnimation()
            textViewLoginPreviousAccount.isClickable = true
            buttonSignUp.isClickable = true
        }
    }

    private fun showError(@StringRes stringId: Int) {
        // The error is set on the input layout, so each new error replaces the previous one rather
        // than adding to it.
        binding.textInputLayoutSignUp.error = getString(stringId)
    }
}
