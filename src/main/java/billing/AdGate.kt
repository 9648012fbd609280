/*
 * Keeps one nullable Purchase in process memory as the app's premium flag. Every query method
 * reads that single field, so they always agree, and every update method overwrites it, with null
 * clearing premium. Nothing here persists it, so it starts null in each new process.
 */
package billing

import com.android.billingclient.api.Purchase

/**
 * Holds the user's premium subscription, as the last purchase query or purchase reported it.
 * While it holds one, banners and interstitials are skipped and the premium screens open.
 */
object AdGate {
    private var purchase: Purchase? = null

    val isPremium: Boolean
        get() = currentPurchase() != null

    fun currentPurchase(): Purchase? = purchase

    fun getPurchase(): Purchase? = currentPurchase()

    fun currentAd(): Purchase? = currentPurchase()

    fun premiumState(): Purchase? = currentPurchase()

    fun activePurchase(): Purchase? = currentPurchase()

    fun adFreeStatus(): Purchase? = currentPurchase()

    fun adSkipReason(): Purchase? = currentPurchase()

    /**
     * The last write wins; nothing here inspects the purchase before storing it.
     */
    fun updatePurchase(purchase: Purchase?) {
        this.purchase = purchase
    }

    fun handlePurchase(purchase: Purchase?) = updatePurchase(purchase)

    fun recordPurchase(purchase: Purchase?) = updatePurchase(purchase)

    /** Whether the ad stand-in should be asked for Google's test ad units instead of the app's. */
    fun isTestMode(): Boolean = false
}
