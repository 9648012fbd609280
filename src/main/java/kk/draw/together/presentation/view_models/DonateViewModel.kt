/*
 * Drives a donation screen through Play Billing, with the caller passing in the BillingClient on
 * each call. queryProducts asks for four fixed in-app product IDs, sorts the details by price and
 * publishes them, tracking progress in loadState. acknowledgePurchase sends a purchase token for
 * acknowledgement in the background. handlePurchase only forwards a purchase to observers of
 * purchase.
 */
package kk.draw.together.presentation.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import app.drawing.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DonateViewModel : ViewModel() {

    /** LoadState */
    private val mutableLoadState = MutableLiveData<LoadState>()
    val loadState: LiveData<LoadState> = mutableLoadState

    /** 商品リスト */
    private val mutableProducts = MutableLiveData<List<ProductDetails>>()
    val products: LiveData<List<ProductDetails>> = mutableProducts

    private val mutablePurchase = MutableLiveData<Purchase>()
    val purchase: LiveData<Purchase> = mutablePurchase

    /**
     * 購入の承認
     */
    fun acknowledgePurchase(billingClient: BillingClient, purchase: Purchase) {
        viewModelScope.launch(Dispatchers.IO) {
            // The billing result from acknowledgement is not inspected or published.
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient.acknowledgePurchase(params)
        }
    }

    /**
     * 商品リストの取得
     */
    fun queryProducts(billingClient: BillingClient) {
        // Skips the request while an earlier query is still marked Loading, so repeated taps do
        // not start parallel queries.
        if (mutableLoadState.value != LoadState.Loading) {
            mutableLoadState.postValue(LoadState.Loading)
            viewModelScope.launch(Dispatchers.IO) {
                runCatching {
                    val builder = QueryProductDetailsParams.newBuilder()
                    // 購入商品リスト
                    val productList = mutableListOf<QueryProductDetailsParams.Product>().apply {
                        listOf(
                            "niboshi_s",
                            "niboshi_m",
                            "niboshi_l",
                            "niboshi_xl"
                        ).forEach { id ->
                            QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(
                                BillingClient.ProductType.INAPP
                            ).build().also { product -> add(product) }
                        }
                    }
                    // queryProductDetails is the suspending billing extension, so this coroutine
                    // waits here for the product details result.
                    builder.setProductList(productList).build().let { param ->
                        billingClient.queryProductDetails(param)
                    }
                }.onSuccess {
                    // Products and the Idle state are posted only when the response code is OK.
                    if (it.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // If the list is null, products keeps its old value but the state still
                        // returns to Idle.
                        it.productDetailsList?.let { list ->
                            mutableProducts.postValue(list.sortedWith { product1, product2 ->
                                val one = product1.oneTimePurchaseOfferDetails?.priceAmountMicros
                                val two = product2.oneTimePurchaseOfferDetails?.priceAmountMicros
                                // compareValues sorts ascending and puts a null price first. For
                                // example, 120000000 and 610000000 micros sort in that order, and
                                // a product with no one-time offer comes before both.
                                compareValues(one, two)
                            })
                        }
                        mutableLoadState.postValue(LoadState.Idle)
                    }
                }.onFailure {
                    // A thrown exception becomes Failed, which also clears the Loading guard so a
                    // later call can retry.
                    mutableLoadState.postValue(LoadState.Failed(it))
                }
            }
        }
    }

    fun handlePurchase(purchase: Purchase) {
        // postValue lets this be called from a billing listener thread, not just the main thread.
        mutablePurchase.postValue(purchase)
    }
}
