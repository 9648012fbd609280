/*
 * Lists licenses in a RecyclerView: onCreate installs a fresh LicenseAdapter, observes the view
 * model's license list and then asks the view model to load it, and each emitted list is passed to
 * the adapter.
 */
package kk.draw.together.presentation.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LicenseBinding
import kk.draw.together.presentation.view_models.LicenseViewModel
import app.ui.lists.LicenseAdapter

@AndroidEntryPoint
class LicenseActivity : Hilt_LicenseActivity() {
    private val viewModel: LicenseViewModel by viewModels()
    private val binding: LicenseBinding by lazy { LicenseBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupAdapter()
        observeList()

        viewModel.loadLicenses()
    }

    private fun observeList() {
        viewModel.licenses.observe(this) { licenses ->
            (binding.recyclerView.adapter as? LicenseAdapter)?.updateList(licenses)
        }
    }

    private fun setupAdapter() {
        binding.recyclerView.adapter = LicenseAdapter()
    }
}
