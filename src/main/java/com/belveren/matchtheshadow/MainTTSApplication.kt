/*
 * Holds app-wide state for every screen: the shared preferences and their single editor, the
 * device language, the sound and ad flags, level progress, and the interstitial ad manager.
 * onCreate sets the language and preferences and then starts the mobile ads SDK. Callers that need
 * the SDK register through runWhenReady, and their actions wait in a queue until the SDK's init
 * callback runs them. showAd shows an ad only while ads are on, and isOnline reports whether a
 * usable network is active.
 */
package com.belveren.matchtheshadow

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.multidex.MultiDexApplication
import com.google.android.gms.ads.MobileAds
import java.util.Locale

class MainTTSApplication : MultiDexApplication() {

    /**
     * Created right after the SDK init call, so it can exist before the SDK reports ready, and it
     * stays null until onCreate runs.
     */
    private var adManager: InterstitialAds? = null
    val adManagerObject: InterstitialAds?
        get() = adManager

    lateinit var appPreferences: SharedPreferences
    lateinit var appPreferencesEditor: SharedPreferences.Editor
    var levelIndex = 0
    lateinit var defaultLanguage :String
    var adsEnabled :Boolean = true
    var soundEnabled :Boolean = true

    // Single-letter string fragments exposed through getters
    val lowerA = "a"
    val upperB = "B"
    val upperN = "N"
    val lowerR = "r"
    val upperK = "K"
    val upperE = "E"
    val lowerS = "s"
    val secondLowerA = "a"
    val secondUpperE = "E"
    val lowerG = "g"
    val lowerT = "t"
    val lowerI = "i"
    val upperL = "L"
    val thirdUpperE = "E"
    val secondUpperL = "L"
    val upperA = "A"

    val completedLevels = ArrayList<Int>()

    /**
     * Told once the app is ready, that is once the ads SDK has finished initializing.
     */
    interface ReadyListener {
        fun onReady()
    }

    private var ready = false
    /**
     * Actions queued while not ready. Each one runs once, and the list is emptied inside the init
     * callback.
     */
    private val readyActions = ArrayList<() -> Unit>()

    /**
     * Calls listener.onReady() on the activity's main thread, at once when the app is ready, else
     * as soon as it is.
     */
    fun runWhenReady(activity: Activity, listener: ReadyListener) {
        // Wraps the listener so it runs on the activity's UI thread, whichever thread triggers it.
        val action = { activity.runOnUiThread { listener.onReady() } }
        if (ready) action() else readyActions.add(action)
    }

    private fun initAds() {
        MobileAds.initialize(this) {
            ready = true
            // Runs the actions queued before init finished, in the order they were added.
            readyActions.forEach { it() }
            readyActions.clear()
        }
        adManager = InterstitialAds(this)
    }

    fun showAd() {
        if (adsEnabled) {
            adManager?.show()
        }
    }

    override fun onCreate() {
        super.onCreate()
        val defaultLocale = Locale.getDefault()
        // Language code only, such as "de", and an empty code falls back to "en".
        defaultLanguage = defaultLocale.language
        if (defaultLanguage.isEmpty()) {
            defaultLanguage = "en"
        }

        appPreferences = getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE)
        // One editor is shared by all callers, so edits from different screens build up in it
        // until someone calls apply or commit.
        appPreferencesEditor = appPreferences.edit()

        // Runs last, so preferences and language are set before any ready action can fire.
        this.initAds()
    }

    fun isOnline(): Boolean {
        val connMgr = baseContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A null result, as when no network is active, falls through to false.
            val capabilities = connMgr.getNetworkCapabilities(connMgr.activeNetwork)
            if (capabilities != null) {
                when {
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> return true
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> return true
                    // Any other transport returns false.
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> return true
                }
            }
        } else {
            @Suppress("DEPRECATION")
            val networkInfo = connMgr.activeNetworkInfo
            @Suppress("DEPRECATION")
            if (networkInfo != null && (networkInfo.type == ConnectivityManager.TYPE_MOBILE || networkInfo.type == ConnectivityManager.TYPE_WIFI)) {
                return true
            }
        }
        return false
    }
}
