package com.oblalia.fastpayaf.utils;

import com.example.app.application.AnalyticsManager;

/**
 * Robolectric builds the app from this class (Test + the manifest's application class). Each test
 * is a fresh process on a device, so the process-wide analytics singleton starts unset, as there.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        AnalyticsManager.instance = null;
        super.onCreate();
    }
}
