/*
 * Each show builds a new AlertDialog around a vertical layout, holding a rating bar in "RATING"
 * mode and the banner from the latest prepare. Any mode other than "RATING" gives the exit prompt.
 * The listener hears onDialogShown once the dialog is up, onNextLevel or onExitConfirmed from the
 * positive button, and onDialogDismissed however the dialog closes.
 */
package com.belveren.matchtheshadow

import android.app.Activity
import android.app.AlertDialog
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RatingBar

/**
 * Shows the level-complete rating ("RATING") or the exit prompt ("EXIT"), with the ad readied by
 * prepare inside.
 */
class ExitDialog(private val activity: Activity, private val listener: DialogListener) {

    /**
     * Stays null until prepare is first called, and until then show adds no ad.
     */
    private var adBanner: AdBanner? = null

    // Readies a new ad for the next dialog and destroys the previous one
    fun prepare() {
        adBanner?.onDestroy()
        adBanner = AdBanner(activity, true)
    }

    fun show(title: String, message: String, yesText: String, noText: String, stars: Int, mode: String) {
        val builder = AlertDialog.Builder(activity)
        val content = LinearLayout(activity)
        content.orientation = LinearLayout.VERTICAL
        // Empty texts are left out of the dialog.
        if (title.isNotEmpty()) builder.setTitle(title)
        if (message.isNotEmpty()) builder.setMessage(message)

        if (mode == "RATING") {
            val ratingBar = RatingBar(activity)
            ratingBar.numStars = 3
            // The stars value is shown as given: 2 fills two of the three stars, and the indicator
            // setting keeps the player from changing it.
            ratingBar.rating = stars.toFloat()
            ratingBar.setIsIndicator(true)
            content.addView(ratingBar, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // The button is the only way on, so Back does not cancel the rating.
            builder.setCancelable(false)
            builder.setPositiveButton(yesText) { _, _ -> listener.onNextLevel() }
        } else {
            builder.setPositiveButton(yesText) { _, _ -> listener.onExitConfirmed() }
            // With an empty noText only the positive button shows; the negative button only
            // closes, which still reaches onDialogDismissed.
            if (noText.isNotEmpty()) builder.setNegativeButton(noText, null)
        }

        adBanner?.view?.let { ad ->
            // The same ad moves into each dialog shown until the next prepare.
            (ad.parent as? ViewGroup)?.removeView(ad)
            content.addView(ad)
        }
        builder.setView(content)
        builder.setOnDismissListener { listener.onDialogDismissed() }
        builder.show()
        listener.onDialogShown()
    }
}
