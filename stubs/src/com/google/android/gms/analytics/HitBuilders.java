// Stand-in for Google Analytics (play-services-analytics-impl), which no registry here serves.
// A screen-view hit has no parameters here, so build() gives an empty map.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class ScreenViewBuilder {
        /**
         * The library's builder puts at least the hit type into this map.
         */
        public Map<String, String> build() {
            return new HashMap<>();
        }
    }
}
