package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the MoPub SDK (not available here). It serves the ad that whoever plays the ad
 * network gives for an ad unit with setAd; with none it answers a failure. Answers come on the
 * main thread.
 */
public class MoPubNative {
    /** Told how a request ended. */
    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd ad);

        void onNativeFail(String error);
    }

    private static final Map<String, NativeAd> servedAds = new HashMap<String, NativeAd>();

    private final String adUnitId;
    private final ViewBinder binder;
    private final MoPubNativeNetworkListener listener;

    /** The ad that the network serves for an ad unit from now on; null makes it fail. */
    public static void setAd(String adUnitId, NativeAd ad) {
        servedAds.put(adUnitId, ad);
    }

    public MoPubNative(Context context, String adUnitId, ViewBinder binder, MoPubNativeNetworkListener listener) {
        this.adUnitId = adUnitId;
        this.binder = binder;
        this.listener = listener;
    }

    public void makeRequest() {
        final NativeAd served = servedAds.get(adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (served == null) {
                    listener.onNativeFail("No fill");
                } else {
                    served.binder = binder;
                    listener.onNativeLoad(served);
                }
            }
        });
    }
}
