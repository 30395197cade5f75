/*
 * Shared helpers drive the game under Robolectric, and the other test classes use them too.
 * startGame opens MainActivity at a LEVEL index, drop delivers a drag start and a drop to a target
 * with the original as local state, completeLevel matches all six originals and returns the newest
 * AlertDialog, and press clicks a button and drains the main looper. The tests cover the level
 * grid, right and wrong drops, the clock and stars on the sixth match, closing after level 120,
 * and Back.
 */
package com.belveren.matchtheshadow

import android.app.AlertDialog
import android.content.Intent
import android.media.ToneGenerator
import android.os.Looper
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.DragEventBuilder
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToneGenerator
import java.time.Duration

private val originalIds = intArrayOf(R.id.iv_org1, R.id.iv_org2, R.id.iv_org3, R.id.iv_org4, R.id.iv_org5, R.id.iv_org6)
private val shadowIds = intArrayOf(R.id.iv_shadow1, R.id.iv_shadow2, R.id.iv_shadow3, R.id.iv_shadow4, R.id.iv_shadow5, R.id.iv_shadow6)

fun app() = RuntimeEnvironment.getApplication() as MainTTSApplication

/**
 * Runs all work queued on the main looper, so whatever a click posts is done before the next
 * assertion.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * LEVEL is six times the zero-based level: 6 shows level 2, grid cell 4 starts at 18, and 696
 * starts level 117.
 */
fun startGame(levelIndex: Int): MainActivity = Robolectric.buildActivity(MainActivity::class.java,
    Intent(app(), MainActivity::class.java).putExtra("LEVEL", levelIndex)).setup().get()

fun MainActivity.original(i: Int): ImageView = findViewById(originalIds[i])

/**
 * This extension is not Robolectric's static shadowOf: it returns the shadow image whose tag
 * equals the original's, pairing the lists by tag and not by position, and first throws if no tag
 * matches.
 */
fun MainActivity.shadowOf(original: View): ImageView = shadowIds.map { findViewById<ImageView>(it) }.first { it.tag == original.tag }

/** Drags original from the originals' row and drops it on target, as the framework delivers it. */
fun drop(original: View, target: View) {
    // Both events go straight to the target, which learns which image is being dragged from the
    // local state.
    for (action in intArrayOf(DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP)) {
        target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(original).build())
    }
}

/** Matches all six originals, the last one after elapsedMillis of play, and returns the rating dialog. */
fun MainActivity.completeLevel(elapsedMillis: Long = this.elapsedMillis): AlertDialog {
    for (i in 0..5) {
        // It is set before each drop, so the sixth drop, which ends the level, sees exactly
        // elapsedMillis; the default keeps the game's own count.
        this.elapsedMillis = elapsedMillis
        drop(original(i), shadowOf(original(i)))
    }
    return ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
}

fun AlertDialog.press(button: Int) {
    getButton(button).performClick()
    idle()
}

fun View.descendants(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).descendants() } } ?: emptyList())

/**
 * single fails unless exactly one RatingBar is present, so this works only on the rating dialog.
 */
fun stars(dialog: AlertDialog) = dialog.window!!.decorView.descendants().filterIsInstance<RatingBar>().single().rating.toInt()

@RunWith(RobolectricTestRunner::class)
class GameTest {

    private val prefs get() = app().appPreferences

    @Test
    fun levelGridShowsProgressAndStartsTheTappedLevel() {
        // LEVEL_DONE_n holds the level number n itself and LEVEL_STAR_n holds its star count.
        app().appPreferencesEditor.putInt("LEVEL_DONE_2", 2).putInt("LEVEL_STAR_2", 2)
            .putInt("LEVEL_DONE_120", 120).putInt("LEVEL_STAR_120", 3).commit()
        val controller = Robolectric.buildActivity(ActivityLevels::class.java).setup()
        val grid = controller.get()
        val cells = grid.window.decorView.descendants().filterIsInstance<TextView>().associateBy { it.text.toString() }
        fun background(label: String) = shadowOf(cells[label]!!.background).createdFromResId

        // A count of 120 also shows that no other TextView shares the window, since every text
        // becomes a key.
        assertEquals(120, cells.size)
        // Level 1 has nothing stored, level 2 two stars, level 120 three; the background follows
        // the stored stars.
        assertEquals(R.drawable.ic_level_not_done, background("1"))
        assertEquals(R.drawable.ic_level_done_2, background("2"))
        assertEquals(R.drawable.ic_level_done_3, background("120"))

        cells["4"]!!.performClick()
        val started = shadowOf(grid).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        // Cell 4 starts at index (4 - 1) * 6 = 18.
        assertEquals(18, started.getIntExtra("LEVEL", -1))

        startGame(18).completeLevel()
        // Stopping and resuming the grid must pick up level 4, which was just finished fast enough
        // for three stars.
        controller.pause().stop().restart().start().resume()
        assertEquals(R.drawable.ic_level_done_3, background("4"))
    }

    @Test
    fun aDropOnItsOwnShadowMatchesAndAnyOtherIsWrong() {
        val game = startGame(0)
        val original = game.original(0)
        val ownShadow = game.shadowOf(original)
        val otherShadow = game.shadowOf(game.original(1))
        assertNotNull(ownShadow.colorFilter)

        drop(original, otherShadow)
        drop(original, ownShadow)
        // A wrong drop plays NACK and the right one ACK, in that order.
        assertEquals(listOf(ToneGenerator.TONE_PROP_NACK, ToneGenerator.TONE_PROP_ACK),
            ShadowToneGenerator.getPlayedTones().map { it.type() })
        // A match clears only its own shadow's filter and removes the touch listener from the
        // matched original; the others keep theirs.
        assertNull(ownShadow.colorFilter)
        assertNotNull(otherShadow.colorFilter)
        assertNull(shadowOf(original).onTouchListener)
        assertNotNull(shadowOf(game.original(1)).onTouchListener)

        // With sound off, the correct drop of original 1 plays no tone, so the count stays at 2.
        app().soundEnabled = false
        drop(game.original(1), otherShadow)
        assertEquals(2, ShadowToneGenerator.getPlayedTones().size)
    }

    @Test
    fun theSixthMatchStopsTheClockSavesTheStarsAndTheDialogMovesOn() {
        val game = startGame(6)
        val time = game.findViewById<TextView>(R.id.tv_time)
        val level = game.findViewById<TextView>(R.id.tv_level)
        assertEquals("2 / 120 ", level.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        val dialog = game.completeLevel()
        val stoppedAt = time.text.toString()
        // Three more seconds must leave the time unchanged, which shows that the sixth match
        // stopped the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(stoppedAt, time.text.toString())
        assertEquals(2, prefs.getInt("LEVEL_DONE_2", 0))
        assertEquals(3, prefs.getInt("LEVEL_STAR_2", 0))
        assertTrue(dialog.isShowing)
        assertEquals(3, stars(dialog))

        dialog.press(AlertDialog.BUTTON_POSITIVE)
        assertEquals("3 / 120 ", level.text.toString())
    }

    @Test
    fun starsFollowThePlayTimeAndTheGameClosesAfterTheLastLevel() {
        // 696 / 6 = 116, the index of level 117, so the loop plays the last four levels.
        val game = startGame(696)
        // The times bracket the star limits: 12 s gives 3, 13 s and 15 s give 2, and 16 s gives 1.
        for ((level, seconds, expected) in listOf(Triple(117, 12L, 3), Triple(118, 13L, 2), Triple(119, 15L, 2), Triple(120, 16L, 1))) {
            assertFalse(game.isFinishing)
            val dialog = game.completeLevel(seconds * 1000)
            assertEquals(expected, prefs.getInt("LEVEL_STAR_$level", 0))
            dialog.press(AlertDialog.BUTTON_POSITIVE)
        }
        assertTrue(game.isFinishing)
    }

    @Test
    fun backAsksBeforeClosingTheGame() {
        val game = startGame(0)
        game.onBackPressed()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).press(AlertDialog.BUTTON_NEGATIVE)
        // The negative button only closes the prompt; only the positive one finishes the game.
        assertFalse(game.isFinishing)

        game.onBackPressed()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).press(AlertDialog.BUTTON_POSITIVE)
        assertTrue(game.isFinishing)
    }
}
