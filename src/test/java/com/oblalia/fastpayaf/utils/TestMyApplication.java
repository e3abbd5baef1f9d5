/*
 * Runs test-only setup in onCreate and only then hands over to MyApplication.onCreate, so every
 * step below is already in place when the app's own startup code runs.
 */
package com.oblalia.fastpayaf.utils;

import android.Manifest;

import com.example.app.application.AnalyticsManager;
import com.google.firebase.FirebaseApp;

import org.robolectric.Shadows;

/**
 * Robolectric builds the app from this class (Test + the manifest's application class). Each test
 * is a fresh process on a device, so the process-wide analytics singleton starts unset, as there;
 * and, as a device's process start does through the manifest's FirebaseInitProvider (which
 * Robolectric does not create), the default FirebaseApp is set up before the app's onCreate. The
 * manifest's normal permissions are granted, as a device does at install.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        // Cleared before super.onCreate, so the app's startup never sees an instance left over
        // from an earlier test that shared this class.
        AnalyticsManager.instance = null;
        Shadows.shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.VIBRATE, Manifest.permission.USE_FINGERPRINT, Manifest.permission.USE_BIOMETRIC);
        // Any existing apps, including a default one from a prior test, are deleted first, because
        // initializeApp throws when the default name is already in use.
        for (FirebaseApp app : FirebaseApp.getApps(this)) {
            app.delete();
        }
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}
