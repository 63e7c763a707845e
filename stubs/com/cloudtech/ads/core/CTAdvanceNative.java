package com.cloudtech.ads.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the CloudTech (Yeah) ads SDK (not available here): a native ad, a view that holds
 * the layout that shows it; a click on it is told to the listener that loaded it. loadAds serves
 * the ads that whoever plays the ad network gives for a slot with setAds; with none it answers a
 * failure. Answers come on the main thread.
 */
public class CTAdvanceNative extends FrameLayout {
    private static final Map<String, List<CTAdvanceNative>> servedAds = new HashMap<String, List<CTAdvanceNative>>();

    private final String title;
    private final String desc;
    private final String iconUrl;
    private MultiAdsEventListener eventListener;

    /** The ads that the network serves for a slot from now on, each once. */
    public static void setAds(String slotId, CTAdvanceNative... ads) {
        servedAds.put(slotId, new ArrayList<CTAdvanceNative>(Arrays.asList(ads)));
    }

    /** Loads up to count ads for the slot. */
    public static void loadAds(Context context, String slotId, final int count, final MultiAdsEventListener listener) {
        final List<CTAdvanceNative> served = servedAds.get(slotId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (served == null || served.isEmpty()) {
                    listener.onAdsFailed("No fill");
                    return;
                }
                List<CTAdvanceNative> ads = new ArrayList<CTAdvanceNative>(served.subList(0, Math.min(count, served.size())));
                served.removeAll(ads);
                for (CTAdvanceNative ad : ads) {
                    ad.eventListener = listener;
                }
                listener.onAdsLoaded(ads);
            }
        });
    }

    public CTAdvanceNative(Context context, String title, String desc, String iconUrl) {
        super(context);
        this.title = title;
        this.desc = desc;
        this.iconUrl = iconUrl;
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.onAdClicked(CTAdvanceNative.this);
                }
            }
        });
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
