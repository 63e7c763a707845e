package com.charging.ads;

import android.content.Context;

import com.facebook.ads.NativeAdsManager;
import com.lib.ch.ChargingVersionService;
import com.lib.facebookad.FbNativeAdCache;

/**
 * The Facebook ads of the popup's boost mode, for its own placement setting.
 */
public class BoostFacebookAdLoader extends FbNativeAdCache {
    private static BoostFacebookAdLoader instance;

    /**
     * Made on first call and kept for the process; only the application context is stored, so no
     * activity stays referenced.
     */
    public static BoostFacebookAdLoader getInstance(Context context) {
        if (instance == null) {
            instance = new BoostFacebookAdLoader(context.getApplicationContext());
        }
        return instance;
    }

    private BoostFacebookAdLoader(Context context) {
        // The placement is read once, here, so a later change to "boost_fb_pid" does not reach
        // this instance.
        super(context, ChargingVersionService.getBoostFBPid(context));
    }

    /** The manager while it holds ads; null while it holds none, and then a request starts. */
    public NativeAdsManager getAd() {
        return getAdsManager();
    }
}
