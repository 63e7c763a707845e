package com.ol.ads;

import android.content.Context;

/**
 * The DU ads of the popup's boost mode.
 */
public class BoostDuAdLoader extends PopupDuAdLoader {
    private static BoostDuAdLoader instance;

    public static BoostDuAdLoader getInstance(Context context) {
        if (instance == null) {
            instance = new BoostDuAdLoader(context);
        }
        return instance;
    }

    private BoostDuAdLoader(Context context) {
        // Each mode's DU loader passes its own placement: 3 here, 2 for charging, 1 for
        // popup-only.
        super(context, 3 /* DU placement id placeholder */);
    }
}
