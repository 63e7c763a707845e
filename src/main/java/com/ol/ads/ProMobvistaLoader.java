package com.ol.ads;

import android.content.Context;

/**
 * The Mobvista campaigns of the popup's popup-only mode.
 */
public class ProMobvistaLoader extends PopupMobvistaLoader {
    private static ProMobvistaLoader instance;

    public static ProMobvistaLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ProMobvistaLoader(context);
        }
        return instance;
    }

    private ProMobvistaLoader(Context context) {
        // Popup-only has its own unit id, so its campaigns are held apart from boost and charging.
        super(context, "YOUR_PRO_MV_UNIT_ID" /* Mobvista unit id placeholder */);
    }
}
