/*
 * Tests the menu's buttons, the remove-ads purchase through the billing stub, the rate prompt and
 * the Back hand-off to MoreApplicationsDialogue. setOnline sets the active network's capabilities
 * through Robolectric, with Wi-Fi meaning online and no transport meaning offline.
 * clickAndGetStarted clicks a view and returns the intent it started.
 */
package com.belveren.matchtheshadow

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.ImageView
import com.android.billingclient.api.BillingClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

private const val STORE_PAGE = "https://play.google.com/store/apps/details?id=com.belveren.matchtheshadow"
private const val DEVELOPER_PAGE = "https://play.google.com/store/apps/dev?id=1234567890123456789"
/**
 * This must equal the product the menu sells, or adding it to PAID_IN_TESTS would change nothing.
 */
private const val REMOVE_ADS = "com.belveren.matchtheshadow.removeads"

@RunWith(RobolectricTestRunner::class)
class MenuTest {

    private val prefs get() = app().appPreferences

    private fun openMenu(): MainMenu = Robolectric.buildActivity(MainMenu::class.java).setup().get()

    private fun setOnline(online: Boolean) {
        val connectivity = app().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    private fun Activity.clickAndGetStarted(id: Int): Intent {
        findViewById<View>(id).performClick()
        // nextStartedActivity removes what it returns, so each call sees the next start, and it
        // gives null when nothing was started.
        return shadowOf(this).nextStartedActivity
    }

    /**
     * PAID_IN_TESTS is static and outlives each test, so it is emptied after every test, or a
     * purchase would carry into the next one.
     */
    @After
    fun unpay() = BillingClient.PAID_IN_TESTS.clear()

    @Test
    fun theSoundButtonFlipsAndStoresTheFlag() {
        val menu = openMenu()
        val sound = menu.findViewById<ImageView>(R.id.iv_sound)
        sound.performClick()
        // Each read uses the opposite default, so a missing key fails just as a wrong value does.
        assertFalse(prefs.getBoolean("SOUND", true))
        assertEquals(R.drawable.sound_off_selector, shadowOf(sound.drawable).createdFromResId)
        sound.performClick()
        assertTrue(prefs.getBoolean("SOUND", false))
        assertEquals(R.drawable.sound_on_selector, shadowOf(sound.drawable).createdFromResId)
    }

    @Test
    fun theButtonsOpenTheGameTheShareSheetAndTheStorePages() {
        val menu = openMenu()
        assertEquals(ActivityLevels::class.java.name, menu.clickAndGetStarted(R.id.iv_play).component!!.className)

        val chooser = menu.clickAndGetStarted(R.id.iv_shareme)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Match the Shadow", share.getStringExtra(Intent.EXTRA_SUBJECT))
        // The shared text is the app title, an arrow and the store page.
        assertEquals("Match the Shadow -> $STORE_PAGE", share.getStringExtra(Intent.EXTRA_TEXT))

        for ((id, link) in listOf(R.id.iv_rateus to STORE_PAGE, R.id.iv_moreapps to DEVELOPER_PAGE)) {
            val view = menu.clickAndGetStarted(id)
            assertEquals(Intent.ACTION_VIEW, view.action)
            assertEquals(link, view.dataString)
        }
    }

    @Test
    fun removeAdsBuysNothingUnpaidAndRemovesTheAdsOncePaid() {
        val menu = openMenu()
        val removeAds = menu.findViewById<View>(R.id.iv_removeads)
        removeAds.performClick()
        // Unpaid, the stub cancels the flow, so nothing changes and PremiumKey stays absent or
        // true.
        assertEquals(View.VISIBLE, removeAds.visibility)
        assertTrue(app().adsEnabled)
        assertTrue(prefs.getBoolean("PremiumKey", true))

        // Once paid, the flow completes: the button goes away and PremiumKey turns false, which
        // here means no ads.
        BillingClient.PAID_IN_TESTS.add(REMOVE_ADS)
        removeAds.performClick()
        assertEquals(View.GONE, removeAds.visibility)
        assertFalse(prefs.getBoolean("PremiumKey", true))
    }

    @Test
    fun connectingFindsAnEarlierPurchase() {
        // The product is paid before the menu opens, so the ownership query on connecting finds it
        // without any click.
        BillingClient.PAID_IN_TESTS.add(REMOVE_ADS)
        val menu = openMenu()
        assertEquals(View.GONE, menu.findViewById<View>(R.id.iv_removeads).visibility)
        assertFalse(prefs.getBoolean("PremiumKey", true))
    }

    @Test
    fun theRatePromptShowsFromTheFourthStartWhileOnlineUntilRated() {
        setOnline(true)
        // Starting from a stored count of 2, the first open shows no prompt, the second is offline
        // and shows none, and the third, online, shows it.
        app().appPreferencesEditor.putInt("OPENCOUNT", 2).commit()
        openMenu()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        setOnline(false)
        openMenu()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        setOnline(true)
        val menu = openMenu()
        val prompt = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        prompt.press(AlertDialog.BUTTON_POSITIVE)
        assertEquals(STORE_PAGE, shadowOf(menu).nextStartedActivity.dataString)
        // reset forgets the last dialog, so the null check below sees only what the next open
        // shows.
        ShadowAlertDialog.reset()
        openMenu()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(99999, prefs.getInt("OPENCOUNT", 0))
    }

    @Test
    fun backAsksWhetherToLeaveAndOnlyLeavingClosesTheMenu() {
        setOnline(false)
        val menu = openMenu()
        menu.onBackPressed()
        val request = shadowOf(menu).nextStartedActivityForResult
        // The request code 555 matches the result code that the leave button sets.
        assertEquals(555, request.requestCode)
        // Offline, the menu passes OFFLINE true, so the dialogue hides more-apps.
        assertTrue(request.intent.getBooleanExtra("OFFLINE", false))

        val dialogue = Robolectric.buildActivity(MoreApplicationsDialogue::class.java, request.intent).setup().get()
        assertEquals(View.GONE, dialogue.findViewById<View>(R.id.btn_moreapps).visibility)
        dialogue.findViewById<View>(R.id.btn_stay).performClick()
        assertTrue(dialogue.isFinishing)
        // The result is handed back by hand: stay's RESULT_CANCELED leaves the menu open, and
        // leave's 555 finishes it.
        shadowOf(menu).receiveResult(request.intent, shadowOf(dialogue).resultCode, null)
        assertFalse(menu.isFinishing)

        val leaving = Robolectric.buildActivity(MoreApplicationsDialogue::class.java, request.intent).setup().get()
        leaving.findViewById<View>(R.id.btn_leave).performClick()
        shadowOf(menu).receiveResult(request.intent, shadowOf(leaving).resultCode, null)
        assertTrue(menu.isFinishing)
    }
}
