package com.duapps.ad.entity.strategy;

import android.util.Log;
import android.view.View;

/**
 * Stand-in for the DU ads SDK (not available here): a native ad, made by whoever plays the ad
 * network and served through DuNativeAdsManager.
 */
public class NativeAd {
    private final String title;
    private final String body;
    private final String iconUrl;
    private final String coverImageUrl;

    public NativeAd(String title, String body, String iconUrl, String coverImageUrl) {
        this.title = title;
        this.body = body;
        this.iconUrl = iconUrl;
        this.coverImageUrl = coverImageUrl;
    }

    public String getAdTitle() {
        return title;
    }

    public String getAdBody() {
        return body;
    }

    public String getAdIconUrl() {
        return iconUrl;
    }

    public String getAdCoverImageUrl() {
        return coverImageUrl;
    }

    /** A click on the view is a click on the ad; the stand-in logs it. */
    public void registerViewForInteraction(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("DuNativeAd", "clicked " + title);
            }
        });
    }
}
