/*
 * Creating an AdBanner sizes its AdView and sends the request at once, so the ad can arrive before
 * the view is placed on screen. The holder must pass on pause, resume and destroy, which go
 * straight to the view.
 */
package com.belveren.matchtheshadow

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * A banner ad, a medium rectangle when large and a standard banner otherwise, loaded at creation.
 */
class AdBanner(activity: Activity, large: Boolean) {

    val view = AdView(activity)

    init {
        view.setAdSize(if (large) AdSize.MEDIUM_RECTANGLE else AdSize.BANNER)
        view.setAdUnitId(activity.getString(R.string.ad_unit_banner))
        view.loadAd(AdRequest.Builder().build())
    }

    fun onPause() = view.pause()

    fun onResume() = view.resume()

    fun onDestroy() = view.destroy()
}
