/*
 * Signs up a user in three repository steps that run in order on the IO dispatcher: anonymous
 * sign-in, a profile update of the returned user with the entered name, then creation of the user
 * record. state reports Loading first. It then reports Idle once all three steps finish, or Failed
 * with the first exception, which skips the remaining steps.
 */
package kk.draw.together.presentation.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.drawing.LoadState
import app.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SignUpViewModel(
    private val userRepository: UserRepository
) : ViewModel() {

    private val stateLiveData = MutableLiveData<LoadState>()
    val state: LiveData<LoadState> = stateLiveData

    fun signUp(inputName: String) {
        if (stateLiveData.value == LoadState.Loading) return
        stateLiveData.postValue(LoadState.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val authResult = userRepository.signInAnonymously()
                userRepository.updateUserProfile(authResult.user, inputName)
                userRepository.createUser(inputName)
            }
                .onSuccess { stateLiveData.postValue(LoadState.Idle) }
                .onFailure { stateLiveData.postValue(LoadState.Failed(it)) }
        }
    }
}
