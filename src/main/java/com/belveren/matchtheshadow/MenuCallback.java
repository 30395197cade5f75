/*
 * Turns the application's ready signal into opening the main menu from the splash screen.
 */
package com.belveren.matchtheshadow;

public final class MenuCallback implements MainTTSApplication.ReadyListener {
    final SplashActivity activity;

    MenuCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onReady() {
        this.activity.openMainMenu();
    }
}
