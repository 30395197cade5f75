/*
 * BillingHelper calls one of these per successful connection, and onAdsRemoved for each matching
 * purchase.
 */
package com.belveren.matchtheshadow

/**
 * Told whether the player owns the remove-ads product.
 */
interface OnBillingCompleteListener {
    fun onAdsRemoved()
    fun onAdsRestored()
}
