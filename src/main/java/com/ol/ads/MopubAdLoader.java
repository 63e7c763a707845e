package com.ol.ads;

import android.content.Context;

import com.launcher.ol.R;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.ViewBinder;
import com.ol.analytics.Analytics;

/**
 * The popup's MoPub ad: one at a time, shown in the ad card, and dropped when the popup closes.
 */
public class MopubAdLoader implements MoPubNative.MoPubNativeNetworkListener {
    private static MopubAdLoader instance;

    private final Context context;
    private final MoPubNative moPubNative;
    private NativeAd nativeAd;
    private boolean loading;

    public static MopubAdLoader getInstance(Context context) {
        if (instance == null) {
            instance = new MopubAdLoader(context.getApplicationContext());
        }
        return instance;
    }

    private MopubAdLoader(Context context) {
        this.context = context;
        // The binder maps the ad card layout's title, text and icon, the same ids that the card
        // finds.
        moPubNative = new MoPubNative(context, "YOUR_MOPUB_AD_UNIT_ID" /* MoPub ad unit id placeholder */,
                new ViewBinder(R.layout.charging_facebook_ad_recommend, R.id.ad_title, R.id.ad_text, R.id.ad_icon),
                this);
    }

    /** The ad it holds, or null while it holds none, and then a request starts. */
    public NativeAd getNativeAd() {
        // One request at a time, and none while an ad is held; a failure leaves nativeAd null, so
        // the next call asks again.
        if (nativeAd == null && !loading) {
            loading = true;
            moPubNative.makeRequest();
        }
        return nativeAd;
    }

    /** Records that the ad was shown, and where. */
    public void trackShow(String param) {
        // Logs "mopub_show_para" with param as its value.
        Analytics.logEvent(context, "mopub_show_para", param);
    }

    /** Drops the ad; the next call asks for a new one. */
    public void destroy(Context context) {
        // Only the reference is cleared; a request still out will fill nativeAd when it loads.
        nativeAd = null;
    }

    @Override
    public void onNativeLoad(NativeAd ad) {
        loading = false;
        nativeAd = ad;
    }

    @Override
    public void onNativeFail(String error) {
        loading = false;
    }
}
