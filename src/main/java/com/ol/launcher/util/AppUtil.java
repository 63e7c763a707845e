package com.ol.launcher.util;

import android.content.Context;

/**
 * The purchase check.
 */
public class AppUtil {
    /** True only once a prime purchase was stored; nothing in this part stores one. */
    public static boolean isPrimeUser(Context context) {
        // Gives false when the preference was never written.
        return context.getSharedPreferences("purchase", Context.MODE_PRIVATE).getBoolean("prime_user", false);
    }
}
