// Stand-in for Play Billing's Kotlin extensions (billing-ktx), written for this project: the
// suspend forms of the queries the app imports and their result holders. They answer at once
// from the stand-in BillingClient: OK with no product details, OK with no purchases (unless a
// test called BillingClient.setPurchasesForTest), and acknowledgement only for a test-set
// purchase's token.
package com.android.billingclient.api

/** The answer of [queryProductDetails]: the result code and the details found (empty here). */
data class ProductDetailsResult(
    val billingResult: BillingResult,
    val productDetailsList: List<ProductDetails>?,
)

/** The answer of [queryPurchasesAsync]: the result code and the purchases owned. */
data class PurchasesResult(
    val billingResult: BillingResult,
    val purchasesList: List<Purchase>,
)

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    ProductDetailsResult(BillingResult(BillingClient.BillingResponseCode.OK, ""), productDetailsFor(params))

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    PurchasesResult(BillingResult(BillingClient.BillingResponseCode.OK, ""), purchasesFor(params))

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    acknowledge(params)
