/*
 * Stay finishes without setResult, so the caller gets RESULT_CANCELED and not 555. The more-apps
 * button opens the developer's store page in whatever app handles the view intent, and a missing
 * OFFLINE extra counts as online.
 */
package com.belveren.matchtheshadow

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Asks whether to leave the game. Leaving returns 555, which closes the menu; while online it also
 * offers the developer's other apps.
 */
class MoreApplicationsDialogue : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.more_applications)

        findViewById<View>(R.id.btn_leave).setOnClickListener {
            // setResult has to come before finish to reach the caller.
            setResult(555)
            finish()
        }
        findViewById<View>(R.id.btn_stay).setOnClickListener { finish() }

        val moreApps = findViewById<View>(R.id.btn_moreapps)
        if (intent.getBooleanExtra("OFFLINE", false)) {
            moreApps.visibility = View.GONE
        } else {
            moreApps.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789")))
            }
        }
    }
}
