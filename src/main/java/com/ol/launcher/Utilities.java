/*
 * Converts a size in dp to whole pixels, rounding: 10 dp at density 1.5 gives 15 px.
 */
package com.ol.launcher;

import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Small helpers of the launcher.
 */
public class Utilities {
    public static int pxFromDp(float size, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, metrics));
    }
}
