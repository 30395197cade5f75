/*
 * Runs the game's start menu. It picks a layout by the device language, wires six image buttons to
 * one click handler, and keeps the sound, ad and open-count settings in the shared preferences
 * held by the application object. Sound and ad flags are read from preferences into the
 * application in onCreate and written back whenever a button or billing callback changes them, so
 * other screens see the same values. Billing is set up only while ads are on, and its callbacks
 * flip the ad flag, save it and show or hide the remove-ads button. Back press goes through the
 * more-applications dialogue, whose result can close the menu.
 */
package com.belveren.matchtheshadow

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity

class MainMenu : AppCompatActivity(), View.OnClickListener, OnBillingCompleteListener {

    private lateinit var ivSound: ImageView
    private lateinit var ivPlay: ImageView
    private lateinit var ivMoreApps: ImageView
    private lateinit var ivShareMe: ImageView
    private lateinit var ivRateUs: ImageView
    private lateinit var ivRemoveAds: ImageView
    private lateinit var appObject: MainTTSApplication

    private var billingHelper: BillingHelper? = null

    /**
     * Preference key for the ad flag, where true means ads show, so false is stored once ads are
     * removed.
     */
    private val premiumKey = "PremiumKey"

    // Counts app starts; 99999 stops both the counting and the rate prompt
    private fun updateOpenCount() {
        // Example: a stored count of 3 while online shows the rate dialog and saves 4, and the
        // dialog then shows on every later online start until the stored value is 99999. Offline
        // starts still count up but never prompt.
        var counter = appObject.appPreferences.getInt("OPENCOUNT", 0)
        if (appObject.isOnline() && (counter != 99999)) {
            if (counter > 2) RateDialog().show(this)
        }

        if (counter != 99999) {
            counter++
        }

        // apply writes in the background, and because the editor is shared with the application,
        // any other edits still pending in it are saved as well.
        appObject.appPreferencesEditor.putInt("OPENCOUNT", counter).apply()
    }

    private fun openMoreApplications() {
        val moreApps = Intent(this, MoreApplicationsDialogue::class.java)
        // The dialogue is told whether the device is offline at the moment it is launched.
        moreApps.putExtra("OFFLINE", !appObject.isOnline())
        // Request code 555 is matched in onActivityResult.
        startActivityForResult(moreApps, 555)
    }

    private fun shareApp() {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            val appTitle = resources.getString(R.string.app_name)
            val appLink = "$appTitle -> https://play.google.com/store/apps/details?id=com.belveren.matchtheshadow"
            putExtra(Intent.EXTRA_SUBJECT, appTitle)
            putExtra(Intent.EXTRA_TEXT, appLink)
        }
        startActivity(Intent.createChooser(intent, ""))
    }

    private fun savePremiumState() {
        // Commits synchronously, so the ad flag is on disk before the button visibility changes.
        appObject.appPreferencesEditor.putBoolean(premiumKey, appObject.adsEnabled)
        appObject.appPreferencesEditor.commit()
    }

    /**
     * Billing callback. Turning adsEnabled off makes later showAd calls do nothing, and the saved
     * flag makes the next start skip ads and billing setup.
     */
    override fun onAdsRemoved() {
        appObject.adsEnabled = false
        savePremiumState()
        ivRemoveAds.visibility = View.GONE
    }

    /**
     * Reverses onAdsRemoved. Ads come back, the button reappears, and the saved flag makes the
     * next start set up billing again.
     */
    override fun onAdsRestored() {
        appObject.adsEnabled = true
        savePremiumState()
        ivRemoveAds.visibility = View.VISIBLE
    }

    // Result 555 from the more-applications dialogue closes the menu
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            555 -> {
                when (resultCode) {
                    // Any other result code leaves the menu open.
                    555 -> finish()
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back does not leave directly; the menu closes only if the dialogue returns result 555.
        openMoreApplications()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_play -> {
                startActivity(Intent(this, ActivityLevels::class.java))
            }
            R.id.iv_sound -> {
                // Toggles, saves synchronously and swaps the icon, so the button matches the
                // stored setting.
                appObject.soundEnabled = !appObject.soundEnabled
                appObject.appPreferencesEditor.putBoolean("SOUND",appObject.soundEnabled)
                appObject.appPreferencesEditor.commit()
                ivSound.setImageResource(if (appObject.soundEnabled) R.drawable.sound_on_selector else R.drawable.sound_off_selector)
            }
            R.id.iv_moreapps -> {
                val link = "https://play.google.com/store/apps/dev?id=1234567890123456789"
                with(Intent(Intent.ACTION_VIEW)) {
                    data = Uri.parse(link)
                    startActivity(this)
                }
            }
            R.id.iv_shareme -> {
                shareApp()
            }
            R.id.iv_rateus -> {
                val link = "https://play.google.com/store/apps/details?id=com.belveren.matchtheshadow"
                with(Intent(Intent.ACTION_VIEW)) {
                    data = Uri.parse(link)
                    startActivity(this)
                }
            }
            R.id.iv_removeads -> {
                try {
                    // billingHelper is null when ads were already off at start or its setup threw,
                    // and then the tap does nothing.
                    billingHelper?.purchase()
                } catch (e: Exception) {
                    println("Billing Library Purchase:${e.message}")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be assigned first, since every later step reads settings through it.
        appObject = applicationContext as MainTTSApplication
        // Matches ignoring case, and any language not listed gets the English layout.
        val menuLayoutId = when {
            appObject.defaultLanguage.equals("de", true) -> R.layout.activity_menu_de

            appObject.defaultLanguage.equals("fr", true) -> R.layout.activity_menu_fr

            appObject.defaultLanguage.equals("in", true) -> R.layout.activity_menu_in

            appObject.defaultLanguage.equals("es", true) -> R.layout.activity_menu_es

            appObject.defaultLanguage.equals("ru",true) -> R.layout.activity_menu_ru

            appObject.defaultLanguage.equals("uk",true) -> R.layout.activity_menu_uk

            else -> R.layout.activity_menu_en
        }
        setContentView(menuLayoutId)

        ivPlay = findViewById(R.id.iv_play)
        ivSound = findViewById(R.id.iv_sound)
        ivMoreApps = findViewById(R.id.iv_moreapps)
        ivShareMe = findViewById(R.id.iv_shareme)
        ivRateUs = findViewById(R.id.iv_rateus)
        ivRemoveAds = findViewById(R.id.iv_removeads)

        ivPlay.setOnClickListener(this)
        ivSound.setOnClickListener(this)
        ivMoreApps.setOnClickListener(this)
        ivShareMe.setOnClickListener(this)
        ivRateUs.setOnClickListener(this)
        ivRemoveAds.setOnClickListener(this)

        // Sound defaults to on when it was never saved.
        appObject.soundEnabled = appObject.appPreferences.getBoolean("SOUND", true)
        ivSound.setImageResource(if (appObject.soundEnabled) R.drawable.sound_on_selector else R.drawable.sound_off_selector)
        // Read before showAd, which checks this flag, and a missing key means ads are on.
        appObject.adsEnabled = appObject.appPreferences.getBoolean(premiumKey, true)

        if (appObject.adsEnabled) {
            appObject.showAd()
            try {
                billingHelper = BillingHelper(this, this, "com.belveren.matchtheshadow.removeads")
                billingHelper?.connect()
            } catch (e: Exception) {
                println("Billing Library Init:${e.message}")
            }
        } else {
            // Billing is not connected on this path, so billingHelper stays null.
            ivRemoveAds.visibility = View.GONE
        }

        try {
            // Errors from the rate prompt are caught, so they do not stop the menu from opening.
            updateOpenCount()

        } catch(e: Exception) {
            println("Rate Library:${e.message}")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Releases the connection made in onCreate, and does nothing when billing was never
            // set up.
            billingHelper?.release()
        } catch (e: Exception) {
            println("Billing Library Destroy:${e.message}")
        }
    }
}
