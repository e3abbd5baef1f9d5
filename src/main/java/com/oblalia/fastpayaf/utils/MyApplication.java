/*
 * Sets up process-wide libraries when the app starts and offers screen-view tracking. onCreate
 * initialises Fresco, publishes the static instance, initialises AnalyticsManager and installs a
 * ViewPump interceptor that applies a default Calligraphy font to inflated views. trackScreen then
 * sends through the tracker that getTracker fetches from AnalyticsManager.
 */
package com.oblalia.fastpayaf.utils;

import android.content.Context;

import com.oblalia.fastpayaf.R;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import com.example.app.application.AnalyticsManager;
import com.example.app.application.BaseApplication;

import io.github.inflationx.viewpump.ViewPump;

public class MyApplication extends BaseApplication {

    public static MyApplication instance;

    /**
     * Returns null until onCreate has run, since only onCreate assigns instance.
     */
    public static synchronized MyApplication getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public synchronized Tracker getTracker() {
        return AnalyticsManager.getInstance().getTracker(AnalyticsManager.TrackerTarget.APP);
    }

    public void trackScreen(String screen) {
        Tracker screenTracker = getTracker();
        screenTracker.setScreenName(screen);
        screenTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Pushes queued hits out at once instead of waiting for the library's periodic dispatch.
        GoogleAnalytics.getInstance(this).dispatchLocalHits();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        instance = this;
        AnalyticsManager.initialize(this);
        AnalyticsManager.getInstance().getTracker(AnalyticsManager.TrackerTarget.APP);
        ViewPump.Builder calligraphyWithHttpBuilder;
        calligraphyWithHttpBuilder = ViewPump.builder();

        calligraphyWithHttpBuilder.addInterceptor(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder().setDefaultFontPath("fonts/RobotoRegular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()));
        // Must run before any activity inflates layouts, or those views get no default font.
        ViewPump.init(calligraphyWithHttpBuilder.build());
    }
}
