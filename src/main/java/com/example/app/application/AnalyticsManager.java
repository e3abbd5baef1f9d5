/*
 * Process-wide holder for analytics Tracker objects. initialize must run exactly once with a
 * Context before any getInstance call. After that, getTracker creates at most one Tracker per
 * target, on first request, and caches it.
 */
package com.example.app.application;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.oblalia.fastpayaf.R;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsManager {

    public enum TrackerTarget {
        APP
    }

    public static AnalyticsManager instance;


    /**
     * Throws until initialize has run, so callers cannot silently get a null manager.
     */
    public static synchronized AnalyticsManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }
        return instance;
    }

    /**
     * A second call throws instead of replacing the instance, so trackers already handed out stay
     * the only ones.
     */
    public static synchronized void initialize(Context context) {
        if (instance != null) {
            throw new IllegalStateException("Extra call to initialize analytics trackers");
        }

        instance = new AnalyticsManager(context);
    }

    public final Context context;
    public final Map<TrackerTarget, Tracker> trackers = new HashMap<>();

    public AnalyticsManager(Context context) {
        // Only the application context is kept, so this long-lived singleton does not hold on to
        // the activity that passed it in.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so two threads asking for the same target cannot each create and cache a
     * separate Tracker.
     */
    public synchronized Tracker getTracker(TrackerTarget target) {
        if (!trackers.containsKey(target)) {
            Tracker tracker;
            switch (target) {
                case APP:
                    // The tracker is configured from the global_tracker XML resource.
                    tracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.global_tracker);
                    break;
                default:
                    throw new IllegalArgumentException("Unhandled analytics target " + target);
            }

            trackers.put(target, tracker);
        }

        return trackers.get(target);
    }
}
