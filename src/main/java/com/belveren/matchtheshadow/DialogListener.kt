/*
 * ExitDialog calls onDialogShown after opening and onDialogDismissed on every close, button press
 * included.
 */
package com.belveren.matchtheshadow

/**
 * Told by ExitDialog when it opens and closes, and which of its buttons the player chose.
 */
interface DialogListener {
    fun onDialogShown()
    fun onDialogDismissed()
    fun onNextLevel()
    fun onExitConfirmed()
}
