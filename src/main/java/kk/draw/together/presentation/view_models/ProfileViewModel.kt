/*
 * Validates a submitted display name off the main thread and either reports a rejection or saves
 * the name. A rejection goes out through messages as a string resource id. An accepted name is
 * written through the repository while stateData reports Loading, then Idle or Failed. Both
 * outputs use postValue, so observers receive them on the main thread.
 */
package kk.draw.together.presentation.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kk.draw.together.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.common.TextValidator as ValidatorManager
import app.validation.ValidationResult
import app.repository.UserRepository
import app.drawing.LoadState

class ProfileViewModel(
    private val repository: UserRepository,
    private val validatorManager: ValidatorManager
) : ViewModel() {

    private val state = MutableLiveData<LoadState>()
    val stateData: LiveData<LoadState> get() = state

    private val messageSource = MutableLiveData<Int>()
    val messages: LiveData<Int> get() = messageSource

    fun submitProfile(input: String) {
        // A submission is ignored while a save is marked Loading. Loading is only posted once a
        // name has passed validation.
        if (state.value == LoadState.Loading) return

        viewModelScope.launch(Dispatchers.IO) {
            // The result is a pair of a ValidationResult and the name; only the second element is
            // sent to the repository.
            val result = validatorManager.validateName(input)

            when (result.first) {
                ValidationResult.EMPTY -> messageSource.postValue(R.string.error_sign_up_empty)
                ValidationResult.OVER -> messageSource.postValue(R.string.error_sign_up_over)
                ValidationResult.SEXUAL -> messageSource.postValue(R.string.error_sign_up_sexual)
                ValidationResult.VIOLENT -> messageSource.postValue(R.string.error_sign_up_violence)
                ValidationResult.VALID -> {
                    runCatching {
                        state.postValue(LoadState.Loading)
                        // The current-user update runs before the stored display-name update. If
                        // it throws, the second update is skipped and state becomes Failed with
                        // that error.
                        repository.updateCurrentUserDisplayName(result.second)
                        repository.updateDisplayName(result.second)
                    }.onSuccess {
                        state.postValue(LoadState.Idle)
                    }.onFailure { error ->
                        state.postValue(LoadState.Failed(error))
                    }
                }
                else -> {}
            }
        }
    }
}
