package com.ol.launcher;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Gives the icons that the launcher draws.
 */
public class IconCache {
    private final Context context;

    IconCache(Context context) {
        // LauncherAppState hands in the application context, so the cache holds no activity.
        this.context = context;
    }

    /** The platform's icon for an app that has none of its own. */
    public Drawable getFullResDefaultActivityIcon() {
        // Asked of the PackageManager on every call; nothing is kept between calls.
        return context.getPackageManager().getDefaultActivityIcon();
    }
}
