package com.mobvista.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Mobvista SDK (not available here). It serves the campaigns that whoever plays
 * the ad network gives for an ad unit with setAds; with none it answers an error. Answers come
 * on the main thread.
 */
public class MvNativeHandler {
    /** Told how a load ended, and of clicks on registered views. */
    public interface NativeAdListener {
        void onAdLoaded(List<Campaign> campaigns);

        void onAdLoadError(String message);

        void onAdClick(Campaign campaign);
    }

    private static final Map<String, List<Campaign>> servedAds = new HashMap<String, List<Campaign>>();

    private final String unitId;
    private NativeAdListener listener;

    /** The campaigns that the network serves for an ad unit from now on. */
    public static void setAds(String unitId, Campaign... campaigns) {
        servedAds.put(unitId, Arrays.asList(campaigns));
    }

    public MvNativeHandler(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        final List<Campaign> served = servedAds.get(unitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (served == null || served.isEmpty()) {
                    listener.onAdLoadError("No fill");
                } else {
                    listener.onAdLoaded(served);
                }
            }
        });
    }

    /** A click on the view is a click on the campaign, told to the listener. */
    public void registerView(View view, final Campaign campaign) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick(campaign);
            }
        });
    }
}
