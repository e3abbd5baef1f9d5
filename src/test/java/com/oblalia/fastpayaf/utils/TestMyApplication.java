package com.oblalia.fastpayaf.utils;

import com.example.app.application.AnalyticsManager;
import com.google.firebase.FirebaseApp;

/**
 * Robolectric builds the app from this class (Test + the manifest's application class). Each test
 * is a fresh process on a device, so the process-wide analytics singleton starts unset, as there;
 * and, as a device's process start does through the manifest's FirebaseInitProvider (which
 * Robolectric does not create), the default FirebaseApp is set up before the app's onCreate.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        AnalyticsManager.instance = null;
        for (FirebaseApp app : FirebaseApp.getApps(this)) {
            app.delete();
        }
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}
