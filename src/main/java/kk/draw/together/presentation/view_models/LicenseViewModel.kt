package kk.draw.together.presentation.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.drawing.License
import app.repository.LicenseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A view model for displaying licenses.
 *
 * @property repository A [LicenseRepository] object to get the licenses.
 * @property licenses A [LiveData] with the list of licenses.
 */
class LicenseViewModel(
    private val repository: LicenseRepository
) : ViewModel() {

    private val mutableLicenses = MutableLiveData<ArrayList<License>>()
    val licenses: LiveData<ArrayList<License>> = mutableLicenses

    /**
     * Loads the licenses to display.
     */
    fun loadLicenses() {
        viewModelScope.launch(Dispatchers.IO) {
            // If reading licenses throws, nothing is posted and licenses keeps its previous value,
            // which may be unset.
            runCatching {
                repository.getLicenses()
            }.onSuccess { licenseList ->
                mutableLicenses.postValue(licenseList)
            }
        }
    }

}
