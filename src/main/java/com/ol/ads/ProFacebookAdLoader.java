package com.ol.ads;

import android.content.Context;

import com.facebook.ads.NativeAdsManager;
import com.lib.ch.ChargingVersionService;
import com.lib.facebookad.FbNativeAdCache;

/**
 * The Facebook ads of the popup's popup-only mode, for its own placement setting.
 */
public class ProFacebookAdLoader extends FbNativeAdCache {
    private static ProFacebookAdLoader instance;

    public static ProFacebookAdLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ProFacebookAdLoader(context.getApplicationContext());
        }
        return instance;
    }

    private ProFacebookAdLoader(Context context) {
        // Reads "pro_popup_fb_pid" once, when the instance is first made.
        super(context, ChargingVersionService.getProPopupFBPid(context));
    }

    /**
     * The manager while it holds ads; null while it holds none, and then a request starts. show
     * tells that the ad is to be shown now.
     */
    public NativeAdsManager getAd(Context context, boolean show) {
        // The result depends only on the pool's state, not on context or show.
        return getAdsManager();
    }
}
