/*
 * Keeps at most one ready ad in loadedAd. Only the constructor and the dismissal of a shown ad
 * start a load, so a load that never arrives leaves loadedAd null and nothing to show.
 */
package com.belveren.matchtheshadow

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Keeps one interstitial loaded and shows it on request, loading the next once it has closed.
 */
class InterstitialAds(private val context: Context) {

    /**
     * The application must be MainTTSApplication; with any other class the cast throws.
     */
    private val app = context.applicationContext as MainTTSApplication
    private var loadedAd: InterstitialAd? = null

    init {
        load()
    }

    private fun load() {
        InterstitialAd.load(context, context.getString(R.string.ad_unit_interstitial), AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() = load()
                    })
                    loadedAd = ad
                }
            })
    }

    fun show() = showInterstitial(null)

    // Does nothing while ads are off or before an ad has loaded
    fun showInterstitial(activity: Activity?) {
        val ad = loadedAd ?: return
        // This runs after the loadedAd check, so while ads are off the loaded ad is kept rather
        // than used up.
        if (!app.adsEnabled) return
        // It is cleared before showing, so a second call before the next load shows nothing.
        loadedAd = null
        ad.show(activity)
    }
}
