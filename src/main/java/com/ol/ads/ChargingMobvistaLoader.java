package com.ol.ads;

import android.content.Context;

/**
 * The Mobvista campaigns of the popup's charging mode.
 */
public class ChargingMobvistaLoader extends PopupMobvistaLoader {
    private static ChargingMobvistaLoader instance;

    public static ChargingMobvistaLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ChargingMobvistaLoader(context);
        }
        return instance;
    }

    private ChargingMobvistaLoader(Context context) {
        // Each mode has its own unit id, so charging campaigns are loaded and held apart from the
        // others.
        super(context, "YOUR_CHARGING_MV_UNIT_ID" /* Mobvista unit id placeholder */);
    }
}
