/*
 * Builds a fresh AlertDialog on the given activity on each call. Only the positive button acts,
 * storing OPENCOUNT before it opens the store page; the negative button just closes the dialog.
 */
package com.belveren.matchtheshadow

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri

/**
 * Asks the player to rate the game. Rating opens the store page and stops the prompt for good.
 */
class RateDialog {

    fun show(activity: Activity) {
        // The cast throws unless the application is MainTTSApplication.
        val app = activity.applicationContext as MainTTSApplication
        AlertDialog.Builder(activity)
            .setMessage(R.string.rate_message)
            .setPositiveButton(R.string.rate_yes) { _, _ ->
                // 99999 ends MainMenu's open count and with it the prompt.
                app.appPreferencesEditor.putInt("OPENCOUNT", 99999).apply()
                activity.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.belveren.matchtheshadow")))
            }
            .setNegativeButton(R.string.rate_later, null)
            .show()
    }
}
