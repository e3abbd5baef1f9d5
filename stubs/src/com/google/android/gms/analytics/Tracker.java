// Stand-in for Google Analytics (play-services-analytics-impl), which no registry here serves.
// A no-op tracker: screen names and hits are dropped.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> params) {
    }
}
