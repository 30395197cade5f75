/*
 * Checks the splash's five-second hand-off to MainMenu. Also checks that MainMenu lays out in each
 * listed language and reads the stored SOUND and PremiumKey back into the app's flags.
 */
package com.belveren.matchtheshadow

import android.view.View
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun theSplashOpensTheMenuOnceItsClockRunsOut() {
        val launch = app().packageManager.getLaunchIntentForPackage(app().packageName)!!
        val left = Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        // A splash destroyed before its clock runs out must start nothing, even after five
        // seconds.
        left.pause().stop().destroy()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertNull(shadowOf(left.get()).nextStartedActivity)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // At four seconds nothing has started; one more second starts MainMenu and finishes the
        // splash.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(splash.isFinishing)

        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(MainMenu::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun theMenuLaysOutForEachLanguageAndRestoresTheSavedFlags() {
        // Both flags are stored once before the loop; each language's menu must read them back,
        // showing sound off and hiding remove-ads.
        app().appPreferencesEditor.putBoolean("SOUND", false).putBoolean("PremiumKey", false).commit()
        for (language in listOf("en", "de", "fr", "in", "es", "ru", "uk", "it")) {
            // It is set before each build, so every menu is created under a different language.
            app().defaultLanguage = language
            val menu = Robolectric.buildActivity(MainMenu::class.java).setup().get()
            val ids = listOf(R.id.iv_play, R.id.iv_sound, R.id.iv_moreapps, R.id.iv_shareme, R.id.iv_rateus, R.id.iv_removeads)
            // Every button must exist in every language's layout.
            assertTrue(ids.all { menu.findViewById<View>(it) != null })
            assertFalse(app().soundEnabled)
            assertFalse(app().adsEnabled)
            assertEquals(R.drawable.sound_off_selector, shadowOf(menu.findViewById<ImageView>(R.id.iv_sound).drawable).createdFromResId)
            assertEquals(View.GONE, menu.findViewById<View>(R.id.iv_removeads).visibility)
        }
    }
}
