/*
 * Shows the splash layout and runs a five-second countdown, started in onCreate and cancelled in
 * onDestroy. When the countdown ends, it asks the application to report readiness through a
 * MenuCallback, which then opens the main menu. If the application is not a MainTTSApplication,
 * the menu opens at once instead.
 */
package com.belveren.matchtheshadow;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity class for the SplashActivity
 */
@SuppressLint("CustomSplashScreen")
public final class SplashActivity extends AppCompatActivity {

    private long secondsLeft;
    private CountDownTimer countdown;

    /**
     * Static setter that lets the anonymous timer write the private field; it stores any value
     * without checks.
     */
    public static final void updateSecondsLeft(SplashActivity splashActivity, long seconds) {
        splashActivity.secondsLeft = seconds;
    }

    private final void startCountdown() {
        // Runs five seconds with a tick each second; the menu opens only after the countdown
        // finishes. onDestroy cancels it, so a screen left early opens nothing.
        countdown = new CountDownTimer(5000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: with 4300 ms left, 4300 / 1000 is 4, plus 1 gives 5,
                // so the value stays above zero until onFinish sets it.
                SplashActivity.updateSecondsLeft(SplashActivity.this, (millisUntilFinished / 1000) + 1);
            }
            @Override
            public void onFinish() {
                SplashActivity.updateSecondsLeft(SplashActivity.this, 0);
                Application application = SplashActivity.this.getApplication();
                MainTTSApplication myApplication = null;
                if (application instanceof MainTTSApplication) {
                    myApplication = (MainTTSApplication) application;
                }
                
                // Without the expected application type there is no readiness check to wait on, so
                // the menu opens directly.
                if (myApplication == null) {
                    Log.e("SplashActivity", "Failed to cast application to MyApplication.");
                    SplashActivity.this.openMainMenu();
                    return;
                }
                // MenuCallback calls openMainMenu when the application signals ready.
                myApplication.runWhenReady(SplashActivity.this, new MenuCallback(SplashActivity.this));
            }
        }.start();
    }

    public final void openMainMenu() {
        startActivity(new Intent(this, MainMenu.class));
        // Finishing removes the splash from the back stack, so pressing Back in the menu does not
        // return here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        startCountdown();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from opening the menu after this screen is gone.
        countdown.cancel();
        super.onDestroy();
    }
}
