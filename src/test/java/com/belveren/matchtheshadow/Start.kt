/*
 * Builds the launch intent's activity, runs the main looper for five seconds so the splash's timed
 * start fires, then builds the activity the splash started. Each screen's simple name is printed.
 */
package com.belveren.matchtheshadow

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app's start under Robolectric, not a test: launches the manifest's MAIN/LAUNCHER activity,
 * lets the splash clock run out and prints which screen is up. Run with `mvn -B test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        println("Screen up: ${activity.javaClass.simpleName}")
        return activity
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val splash = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // If the splash started nothing, nextStartedActivity is null and open fails on it.
        open(shadowOf(splash).nextStartedActivity)
    }
}
