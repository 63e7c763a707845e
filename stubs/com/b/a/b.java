package com.b.a;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's session calls (the SDK is not available here): a screen
 * reports its pause and its resume, and nothing is recorded.
 */
public class b {
    /** The screen was paused. */
    public static void a(Context context) {
    }

    /** The screen was resumed. */
    public static void b(Context context) {
    }
}
