/*
 * Counts shown interstitials by the log lines under tag Ads that start with "interstitial shown",
 * and finds ads by walking the view trees for AdView. With ads on, the menu, the game start and
 * the rating dialog's next-level button each add one interstitial, the game shows one banner and
 * the dialog one larger ad. With PremiumKey stored false, none of these appear.
 */
package com.belveren.matchtheshadow

import android.app.AlertDialog
import android.widget.LinearLayout
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdsTest {

    private fun interstitialsShown() = ShadowLog.getLogsForTag("Ads").count { it.msg.startsWith("interstitial shown") }

    private fun dialogAds(dialog: AlertDialog) = dialog.window!!.decorView.descendants().filterIsInstance<AdView>()

    @Test
    fun withAdsOnTheMenuAndGameShowInterstitialsAndBanners() {
        Robolectric.buildActivity(MainMenu::class.java).setup()
        assertEquals(1, interstitialsShown())

        val game = startGame(0)
        assertEquals(2, interstitialsShown())
        val banners = game.findViewById<LinearLayout>(R.id.ll_ads).descendants().filterIsInstance<AdView>()
        assertEquals(1, banners.size)
        val dialog = game.completeLevel()
        val dialogAd = dialogAds(dialog).single()
        // The dialog's ad, made large by prepare, must be taller than the game's banner.
        assertTrue(dialogAd.minimumHeight > banners[0].minimumHeight)

        dialog.press(AlertDialog.BUTTON_POSITIVE)
        assertEquals(3, interstitialsShown())
    }

    @Test
    fun withThePremiumFlagStoredNoAdShows() {
        app().appPreferencesEditor.putBoolean("PremiumKey", false).commit()
        Robolectric.buildActivity(MainMenu::class.java).setup()
        // Even an explicit showAd must add nothing to the count checked at the end.
        app().showAd()

        val game = startGame(0)
        assertEquals(0, game.findViewById<LinearLayout>(R.id.ll_ads).childCount)
        val dialog = game.completeLevel()
        assertTrue(dialogAds(dialog).isEmpty())
        dialog.press(AlertDialog.BUTTON_POSITIVE)
        assertEquals(0, interstitialsShown())
    }
}
