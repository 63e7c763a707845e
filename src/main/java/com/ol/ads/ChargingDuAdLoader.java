package com.ol.ads;

import android.content.Context;

/**
 * The DU ads of the popup's charging mode.
 */
public class ChargingDuAdLoader extends PopupDuAdLoader {
    private static ChargingDuAdLoader instance;

    public static ChargingDuAdLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ChargingDuAdLoader(context);
        }
        return instance;
    }

    private ChargingDuAdLoader(Context context) {
        // Placement 2 is charging's own, apart from boost's 3 and popup-only's 1.
        super(context, 2 /* DU placement id placeholder */);
    }
}
