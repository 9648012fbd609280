/*
 * Lists the entries of the shared legends collection and opens TargetGalleryActivity for the
 * tapped pair. No presenter is involved: onCreate inflates the layout, sets up the list and fills
 * the adapter itself.
 */
package kk.draw.together.presentation.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import kk.draw.together.common.legends
import kk.draw.together.data.extension.putDocumentId
import kk.draw.together.data.extension.putDrawingId
import kk.draw.together.databinding.ActivityLegendBinding
import kk.draw.together.presentation.ui.adapter.LegendAdapter
import kk.draw.together.presentation.ui.listener.LegendClickListener

class LegendActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.recyclerViewLegend.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewLegend.adapter = LegendAdapter(object : LegendClickListener {
            override fun onLegendClick(pair: Pair<String, String>) {
                startActivity(
                    Intent(this@LegendActivity, TargetGalleryActivity::class.java)
                        .putDocumentId(pair.second)
                        .putDrawingId(pair.first)
                )
            }
        }).apply {
            // Items are set once at creation, and nothing in this activity refreshes them later.
            updateItems(legends)
        }
    }

    /**
     * Inflated on first access in onCreate and reused after that.
     */
    private val binding: ActivityLegendBinding by lazy {
        ActivityLegendBinding.inflate(layoutInflater)
    }
}
