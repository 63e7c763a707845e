package com.ol.stats;

import android.content.Context;

import com.ol.analytics.Analytics;

/**
 * Records the popup's events, as Analytics does.
 */
public class StatsReporter {
    public static void logEvent(Context context, String event, String value) {
        // Passes both values through unchanged.
        Analytics.logEvent(context, event, value);
    }
}
