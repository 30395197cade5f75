// Stand-in for the Google Mobile Ads SDK's interstitial (the SDK is not served here). No ad network
// exists: a load is filled at once with a blank ad, a shown ad closes at once, and both are logged.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        Log.i("Ads", "interstitial loaded: " + adUnitId);
        // Fires before load returns, unlike the SDK, which reports the ad later.
        loadCallback.onAdLoaded(new InterstitialAd(adUnitId));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        Log.i("Ads", "interstitial shown: " + adUnitId);
        if (callback != null) {
            // Dismissal fires inside show; the SDK fires it when the user closes the ad.
            callback.onAdDismissedFullScreenContent();
        }
    }
}
