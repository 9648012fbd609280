/*
 * Shows the premium subscription offer and runs the Google Play Billing purchase for it. onCreate
 * connects the lazily built billing client; once setup finishes, the view model loads the product
 * details, which fill in the price and wire up the purchase button. A finished purchase comes back
 * through the billing listener and is posted to the view model. It returns through
 * purchaseResultLive, and the activity then passes its own billing client to the view model to
 * complete it. When purchase loading goes back to Idle, the button is refreshed from AdGate.
 */
package kk.draw.together.presentation.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import billing.AdGate
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.PremiumPlanBinding
import kk.draw.together.R
import kk.draw.together.presentation.view_models.PremiumPlanViewModel
import app.drawing.LoadState

@AndroidEntryPoint
class PremiumPlanActivity : Hilt_PremiumPlanActivity() {

    private val viewModel: PremiumPlanViewModel by viewModels()

    private val binding: PremiumPlanBinding by lazy {
        PremiumPlanBinding.inflate(layoutInflater)
    }

    /**
     * Kept as a field so the lazy client below can register it. Every purchase update from the
     * billing flow arrives here, failed ones included.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        onPurchasesUpdated(billingResult, purchases)
    }

    /**
     * Built on first access, which is the startConnection call in setupBillingClient during
     * onCreate. The activity is passed as its context.
     */
    private val billingClient: BillingClient by lazy {
        BillingClient
            .newBuilder(this)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
    }

    private fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?,
    ) {
        // Cancelled or failed updates, and updates with no purchase list, are dropped without any
        // feedback. A purchase matches only when its first product ID is "premium". If several
        // match, the first one in the list is used.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            val purchase = purchases.find { it.products.firstOrNull() == "premium" }

            if (purchase != null) {
                // Only the acknowledge parameters are built here. They are sent to the billing
                // client later, by the purchaseResultLive observer.
                val result = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()

                viewModel.postPurchaseResult(result, purchase)
            }
        }
    }

    private fun updatePurchaseButton() {
        AdGate.currentPurchase().let {
            // The button is disabled only for a purchase that exists and is acknowledged. A
            // missing or not yet acknowledged purchase leaves it enabled, so the user can buy
            // again.
            if (it != null && it.isAcknowledged) {
                binding.buttonPremium.text = getString(R.string.premium_contracted)
                binding.buttonPremium.isEnabled = false
            } else {
                binding.buttonPremium.text = getString(R.string.premium_price_button)
                binding.buttonPremium.isEnabled = true
            }
        }
    }


    private fun launchBillingFlow(productDetails: ProductDetails) {
        val builder = BillingFlowParams.newBuilder();

        val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)

        // Only the first subscription offer is used. If the product has no subscription offers
        // this is null, and the fallback below is passed instead.
        val offerToken =
            productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken

        val productDetailsParams = productDetailsParamsBuilder
            .setOfferToken(offerToken ?: "")
            .build();

        val billingFlowParams = builder
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .build();

        billingClient.launchBillingFlow(this, billingFlowParams)
    }


    private fun observeViewModel() {
        // Only the first product, its first offer and that offer's first pricing phase are used.
        // If any step is missing, neither the price text nor the click listener is set, so the
        // button does nothing. Each new emission replaces the click listener.
        viewModel.productDetailsLive.observe(this) { productDetailsList ->
            productDetailsList.firstOrNull()
                ?.subscriptionOfferDetails
                ?.firstOrNull()
                ?.pricingPhases
                ?.pricingPhaseList
                ?.firstOrNull()
                ?.also { pricingPhase ->
                    binding.price.text = getString(
                        R.string.premium_price_title_format,
                        pricingPhase.formattedPrice, pricingPhase.billingPeriod
                    )

                    binding.buttonPremium.setOnClickListener {
                        launchBillingFlow(productDetailsList.first())
                    }
                }
        }

        // The view model is given the activity's billing client, because the client is owned and
        // built here.
        viewModel.purchaseResultLive.observe(this) { (result, purchase) ->
            viewModel.purchase(billingClient, result, purchase)
        }

        viewModel.purchaseLoadingLive.observe(this) {
            // Idle marks the end of a purchase attempt, so the button is re-read to pick up a
            // newly acknowledged purchase.
            if (it == LoadState.Idle) {
                updatePurchaseButton()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before any binding views are touched by the calls below.
        setContentView(binding.root)

        setupBillingClient();

        observeViewModel()

        // Sets the button's initial state before any product or purchase data has arrived.
        updatePurchaseButton()
    }

    private fun setupBillingClient() {
        billingClient.startConnection(object : BillingClientStateListener {

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Products are loaded whatever response code setup reports.
                viewModel.loadProducts(billingClient)
            }

            override fun onBillingServiceDisconnected() {
                // Reconnects once; a second disconnect is not retried
                billingClient.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        viewModel.loadProducts(billingClient)
                    }

                    override fun onBillingServiceDisconnected() {
                    }
                })
            }
        })
    }
}
