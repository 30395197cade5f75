/*
 * Connects to the billing client, reports whether the player owns productId once setup succeeds,
 * and sells that one product. The object is its own purchase listener, so results of purchase()
 * come back through onPurchasesUpdated, which acknowledges new purchases and reports the removal.
 * Any result other than OK is dropped without calling the listener, and release ends the
 * connection.
 */
package com.belveren.matchtheshadow

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * Buys the product productId through the store and tells the listener whether the player owns it.
 */
class BillingHelper(
    private val activity: Activity,
    private val listener: OnBillingCompleteListener,
    private val productId: String
) : PurchasesUpdatedListener {

    /**
     * Passing this as the listener is what sends every purchase result back to onPurchasesUpdated
     * below.
     */
    private val billingClient = BillingClient.newBuilder(activity).setListener(this).build()

    // Once connected, looks up whether the player already owns the product
    fun connect() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // A failed setup calls neither listener method, so the player's ad state is not
                // changed here.
                if (result.responseCode != BillingClient.BillingResponseCode.OK) return
                // The query's own result code is not checked; any purchase listing productId
                // counts, and the listener hears exactly one of its two calls.
                billingClient.queryPurchasesAsync(BillingClient.ProductType.INAPP) { _, purchases ->
                    if (purchases.any { productId in it.products }) {
                        listener.onAdsRemoved()
                    } else {
                        listener.onAdsRestored()
                    }
                }
            }
        })
    }

    fun purchase() {
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductId(productId).build())
    }

    // A completed purchase of the product is acknowledged and removes the ads
    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return
        // A null list counts as empty and purchases of other products are skipped; each matching
        // purchase calls onAdsRemoved once.
        for (purchase in purchases.orEmpty().filter { productId in it.products }) {
            if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                // The empty callback drops the answer, so onAdsRemoved runs without waiting for
                // the acknowledgement.
                billingClient.acknowledgePurchase(params) { }
            }
            listener.onAdsRemoved()
        }
    }

    fun release() = billingClient.endConnection()
}
