package com.ol.ads;

import android.content.Context;

/**
 * The Mobvista campaigns of the popup's boost mode.
 */
public class BoostMobvistaLoader extends PopupMobvistaLoader {
    private static BoostMobvistaLoader instance;

    public static BoostMobvistaLoader getInstance(Context context) {
        if (instance == null) {
            // The context is passed on as given; PopupMobvistaLoader hands only its application
            // context to the handler.
            instance = new BoostMobvistaLoader(context);
        }
        return instance;
    }

    private BoostMobvistaLoader(Context context) {
        super(context, "YOUR_BOOST_MV_UNIT_ID" /* Mobvista unit id placeholder */);
    }
}
