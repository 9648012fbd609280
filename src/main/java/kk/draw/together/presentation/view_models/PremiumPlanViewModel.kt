/*
 * Drives the subscription screen through the billing client: loadProducts fetches details for the
 * single subscription product, and purchase acknowledges a purchase and records it with AdGate.
 * postPurchaseResult lets the code that receives a purchase hand it to observers of
 * purchaseResultLive, who can then pass it to purchase. Each of the two operations keeps its own
 * LoadState to skip calls made while it is marked Loading. All billing calls run on the IO
 * dispatcher, and results are posted back to LiveData.
 */
package kk.draw.together.presentation.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.drawing.LoadState
import billing.AdGate
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails

class PremiumPlanViewModel : ViewModel() {

    /**
     * Not exposed, and only used as the re-entry guard for loadProducts.
     */
    private val productsLoading = MutableLiveData<LoadState>()
    private val productDetails = MutableLiveData<List<ProductDetails>>()
    val productDetailsLive: LiveData<List<ProductDetails>> = productDetails
    private val purchaseLoading = MutableLiveData<LoadState>()
    val purchaseLoadingLive: LiveData<LoadState> = purchaseLoading
    /**
     * Holds the acknowledgement params together with the purchase they belong to, so observers can
     * pass both back to purchase.
     */
    private val purchaseResult = MutableLiveData<Pair<AcknowledgePurchaseParams, Purchase>>()
    val purchaseResultLive: LiveData<Pair<AcknowledgePurchaseParams, Purchase>> = purchaseResult

    fun loadProducts(billingClient: BillingClient) {
        if (productsLoading.value != LoadState.Loading) {
            productsLoading.postValue(LoadState.Loading)

            viewModelScope.launch(Dispatchers.IO) {
                runCatching {
                    // Only the "premium" id is queried, as a subscription product.
                    val products = listOf("premium").map {
                        QueryProductDetailsParams.Product.newBuilder().setProductId(it)
                            .setProductType(BillingClient.ProductType.SUBS).build()
                    }

                    val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()

                    billingClient.queryProductDetails(params)
                }.onSuccess {
                    // Details are posted and loading returns to Idle only on an OK response code,
                    // and a null details list posts nothing.
                    if (it.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        it.productDetailsList?.let(productDetails::postValue)
                        productsLoading.postValue(LoadState.Idle)
                    }
                }.onFailure { productsLoading.postValue(LoadState.Failed(it)) }
            }
        }
    }

    /**
     * Uses postValue, so it can be called from a billing callback thread.
     */
    fun postPurchaseResult(params: AcknowledgePurchaseParams, purchase: Purchase) {
        purchaseResult.postValue(Pair(params, purchase))
    }

    fun purchase(billingClient: BillingClient, params: AcknowledgePurchaseParams, purchase: Purchase) {
        if (purchaseLoading.value != LoadState.Loading) {
            // The loading state is set before the coroutine starts, so a repeat tap is ignored
            // once the Loading value has been applied.
            purchaseLoading.postValue(LoadState.Loading)

            viewModelScope.launch(Dispatchers.IO) {
                runCatching {
                    billingClient.acknowledgePurchase(params)
                }.onSuccess {
                    // The purchase is recorded in AdGate and the state returns to Idle only when
                    // the acknowledgement reports OK, while a thrown error becomes Failed.
                    if (it.responseCode == BillingClient.BillingResponseCode.OK) {
                        AdGate.recordPurchase(purchase)
                        purchaseLoading.postValue(LoadState.Idle)
                    }
                }.onFailure { purchaseLoading.postValue(LoadState.Failed(it)) }
            }
        }
    }
}
