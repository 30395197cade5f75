/*
 * Each call plays a 200 ms tone at volume 80 on the music stream. soundEnabled is read at that
 * moment, so switching sound takes effect on the very next drop.
 */
package com.belveren.matchtheshadow

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator

/**
 * Plays a short tone for a right and a wrong drop, unless the menu's sound button turned sound off.
 */
class SoundPlayer(context: Context) {

    private val app = context.applicationContext as MainTTSApplication
    private val toneGenerator = ToneGenerator(AudioManager.STREAM_MUSIC, 80)

    fun playCorrect() = play(ToneGenerator.TONE_PROP_ACK)

    fun playWrong() = play(ToneGenerator.TONE_PROP_NACK)

    private fun play(tone: Int) {
        if (app.soundEnabled) {
            toneGenerator.startTone(tone, 200)
        }
    }
}
