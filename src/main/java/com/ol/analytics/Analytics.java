/*
 * Writes each analytics event to the Android info log as event=value under the tag Analytics.
 */
package com.ol.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Records analytics events in the log.
 */
public class Analytics {
    public static final String TAG = "Analytics";

    public static void logEvent(Context context, String event, String value) {
        Log.i(TAG, event + "=" + value);
    }
}
