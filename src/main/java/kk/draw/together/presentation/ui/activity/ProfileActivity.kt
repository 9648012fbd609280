/*
 * Lets the signed-in user edit their display name. The field is prefilled from the FirebaseAuth
 * current user, and the typed text is submitted to the view model. Its load state drives a loading
 * animation and closes the screen on Idle. Its messages are shown as an error on the input field.
 */
package kk.draw.together.presentation.ui.activity

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.google.firebase.auth.FirebaseAuth
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ProfileBinding
import app.extensions.hideKeyboard
import javax.inject.Inject
import kk.draw.together.R
import kk.draw.together.presentation.view_models.ProfileViewModel
import app.drawing.LoadState

@AndroidEntryPoint
class ProfileActivity : Hilt_ProfileActivity() {

    @Inject
    lateinit var auth: FirebaseAuth

    private val viewModel: ProfileViewModel by viewModels()

    private val binding: ProfileBinding by lazy {
        ProfileBinding.inflate(layoutInflater)
    }

    private fun observeViewModel() {
        viewModel.stateData.observe(this, {
            when (it) {
                // Starting a new submission clears any error left from the previous attempt.
                LoadState.Loading -> {
                    binding.loadingView.apply {
                        visibility = View.VISIBLE
                        playAnimation()
                    }

                    binding.textInputLayoutProfile.error = null
                }

                LoadState.Idle -> {
                    binding.loadingView.apply {
                        visibility = View.INVISIBLE
                        cancelAnimation()
                    }

                    // Idle is treated as a finished submission, so the screen closes.
                    finish()
                }

                is LoadState.Failed -> {
                    binding.loadingView.apply {
                        visibility = View.INVISIBLE
                        cancelAnimation()
                    }
                }
            }
        })

        viewModel.messages.observe(this, Observer {
            // Each message is a string resource ID that is resolved here.
            binding.textInputLayoutProfile.error = getString(it)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupViews()
        observeViewModel()
    }

    private fun setupViews() {
        flattenActionBar()

        // The field is prefilled only when a user is signed in and has a display name. Otherwise
        // it starts empty.
        auth.currentUser?.let {
            it.displayName?.let {
                binding.editTextProfile.setText(it)
            }
        }

        binding.buttonProfileUpdate.setOnClickListener {
            binding.textInputLayoutProfile.hideKeyboard()

            // The raw text is submitted as typed; this screen does no trimming or validation.
            viewModel.submitProfile(binding.editTextProfile.text.toString())
        }

        binding.imageViewProfile.setOnLongClickListener {

            it.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake))

            // Returning true consumes the long press, so it only plays the shake animation.
            return@setOnLongClickListener true
        }
    }
}
