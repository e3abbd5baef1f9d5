package com.oblalia.fastpayaf.utils;

import android.content.Context;

import com.oblalia.fastpayaf.R;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import n.c.f.a.a.c;
import n.e.a.b.b.d;
import n.e.a.b.b.g;
import n.e.a.b.b.j_2;

import com.example.app.application.AnalyticsManager;
import com.example.app.application.BaseApplication;

import p.a.a.a.f;

public class MyApplication extends BaseApplication {

    /**
     * Set in onCreate; getInstance returns null before that runs.
     */
    public static MyApplication instance;

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public synchronized j_2 getTracker() {
        return AnalyticsManager.getInstance().getTracker(AnalyticsManager.TrackerTarget.APP);
    }

    /**
     * Uses the APP tracker from AnalyticsManager, so this only works after initialize has run in
     * onCreate.
     */
    public void trackScreen(String screen) {
        j_2 screenTracker = getTracker();
        screenTracker.M0(screen);
        screenTracker.J0(new g().a());
        d.k(this).h();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        c.a(this);
        // Assigned before analytics setup, so code reached from the following calls can already
        // use getInstance.
        instance = this;
        // Must come before any getTracker call. The next line fetches the APP tracker once at
        // startup and ignores the result.
        AnalyticsManager.initialize(this);
        AnalyticsManager.getInstance().getTracker(AnalyticsManager.TrackerTarget.APP);
        f.a calligraphyWithHttpBuilder;
        calligraphyWithHttpBuilder = f.c();

        // Text views default to fonts/RobotoRegular.ttf from assets; a view's fontPath attribute
        // overrides it.
        calligraphyWithHttpBuilder.a(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder().setDefaultFontPath("fonts/RobotoRegular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()));
        f.e(calligraphyWithHttpBuilder.b());
    }
}
