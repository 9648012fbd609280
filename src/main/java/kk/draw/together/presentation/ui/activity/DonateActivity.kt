/*
 * Shows purchasable products in a list and runs the billing purchase flow for the one the user
 * taps. onCreate builds the views, registers the view model observers and then connects the
 * billing client. Products are queried only once setup finishes. A tap builds flow parameters and
 * launches billing. Results come back through purchasesListener, are filtered and handed to the
 * view model. Each purchase the view model then emits is sent back with the billing client to be
 * acknowledged.
 */
package kk.draw.together.presentation.ui.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.DonateBinding
import app.drawing.LoadState
import app.ui.lists.PurchaseListAdapter
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kk.draw.together.presentation.view_models.DonateViewModel

class DonateActivity : Hilt_DonateActivity() {

    private val viewModel: DonateViewModel by viewModels()

    private val binding by lazy { DonateBinding.inflate(layoutInflater) }

    /**
     * The click callback hands the tapped product's details straight to launchBillingFlow.
     */
    private val adapter by lazy {
        PurchaseListAdapter { productDetails ->
            launchBillingFlow(productDetails)
        }
    }

    private val purchasesListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            onPurchasesUpdated(billingResult = billingResult, purchases = purchases)
        }

    /**
     * Lazy, so the client is first built when startBillingConnection runs from onCreate, using
     * this activity as context and the already initialised purchasesListener.
     */
    private val billingClient by lazy {
        BillingClient.newBuilder(this)
            .setListener(purchasesListener)
            .enablePendingPurchases()
            .build()
    }

    /**
     * The launch result is not read here; the purchase outcome arrives later through
     * purchasesListener and onPurchasesUpdated.
     */
    private fun launchBillingFlow(productDetails: ProductDetails) {
        val productDetailsParamsList =
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken.orEmpty())
                    .build(),
            )

        val billingFlowParams =
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

        // Launch the billing flow
        billingClient.launchBillingFlow(this, billingFlowParams)
    }

    private fun observeViewModel() {
        // Loading hides both the list and the empty view. Idle only hides the spinner, since the
        // list becomes visible when products arrive. Failed reveals the empty view.
        viewModel.loadState.observe(this) { state ->
            when (state) {
                LoadState.Loading -> showLoading()
                LoadState.Idle -> hideProgress()

                is LoadState.Failed -> {
                    hideProgress()
                    showEmptyState()
                }
            }
        }
        viewModel.products.observe(this) { items ->
            binding.recyclerView.visibility = View.VISIBLE
            adapter.replaceItems(items)
        }
        // Acknowledgement needs the billing client, which lives in this activity, so it is passed
        // back along with the purchase.
        viewModel.purchase.observe(this) { purchase ->
            viewModel.acknowledgePurchase(billingClient, purchase)
        }
    }

    private fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?,
    ) {
        // Only an OK response with a non-null list is processed, so cancelled or failed results
        // are dropped without feedback.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
            purchases != null
        ) {
            // Keeps a purchase if any of its product ids differs from "premium". For example,
            // ["premium"] is skipped, while ["premium", "coffee"] is kept.
            purchases
                .filter { purchase -> purchase.products.any { it != "premium" } }
                .forEach {
                    viewModel.handlePurchase(it)
                }
        }
    }

    private fun setupRecyclerView() {
        flattenActionBar()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    private fun showEmptyState() {
        binding.emptyContainer.visibility = View.VISIBLE
    }

    private fun showLoading() {
        binding.progress.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        binding.emptyContainer.visibility = View.GONE
    }

    private fun hideProgress() {
        binding.progress.visibility = View.GONE
    }

    /**
     * Views and observers are set up before the billing connection starts, so the product query it
     * triggers already has a list and observers to fill.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupRecyclerView()
        observeViewModel()

        // Start the billing connection
        startBillingConnection()
    }

    private fun startBillingConnection() {
        billingClient.startConnection(
            object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                    // Reconnect once; a further disconnect is ignored
                    billingClient.startConnection(
                        object : BillingClientStateListener {
                            override fun onBillingServiceDisconnected() {}

                            override fun onBillingSetupFinished(billingResult: BillingResult) {
                                viewModel.queryProducts(billingClient)
                            }
                        },
                    )
                }

                // The product query runs whatever the setup response code is. The result is not
                // checked here.
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    viewModel.queryProducts(billingClient)
                }
            },
        )
    }
}
