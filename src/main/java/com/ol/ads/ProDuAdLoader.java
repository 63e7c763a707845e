package com.ol.ads;

import android.content.Context;

/**
 * The DU ads of the popup's popup-only mode.
 */
public class ProDuAdLoader extends PopupDuAdLoader {
    private static ProDuAdLoader instance;

    public static ProDuAdLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ProDuAdLoader(context);
        }
        return instance;
    }

    private ProDuAdLoader(Context context) {
        // Placement 1 is popup-only's own, apart from charging's 2 and boost's 3.
        super(context, 1 /* DU placement id placeholder */);
    }
}
