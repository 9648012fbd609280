/*
 * Shows a screen whose reports control opens DarkSideListActivity, passing no extras.
 */
package kk.draw.together.presentation.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.databinding.ActivityDarkSideBinding

class DarkSideActivity : BaseActivity() {

    private val binding by lazy { ActivityDarkSideBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The method reference fits the click listener because openDarkSideList takes the single
        // View argument.
        binding.reports.setOnClickListener(::openDarkSideList)
    }

    private fun openDarkSideList(v: View) {
        val intent = Intent(this, DarkSideListActivity::class.java)
        startActivity(intent)
    }
}
