package com.ol.launcher;

import android.graphics.Bitmap;

/**
 * An installed launchable app, with its icon.
 */
public class AppInfo extends ItemInfo {
    /**
     * Null when the app's icon was not a BitmapDrawable, or, for a SuggestAppInfo, until its image
     * has loaded.
     */
    public Bitmap iconBitmap;
}
