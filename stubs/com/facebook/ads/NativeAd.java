package com.facebook.ads;

import android.view.View;

/**
 * Stand-in for the Facebook Audience Network SDK (not available here): a native ad, made by
 * whoever plays the ad network and served through NativeAdsManager.
 */
public class NativeAd implements Ad {
    /** An image of the ad. */
    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        /** The image's address. */
        public String a() {
            return url;
        }
    }

    private final String title;
    private final String body;
    private final Image icon;
    private AdListener adListener;

    public NativeAd(String title, String body, String iconUrl) {
        this.title = title;
        this.body = body;
        this.icon = new Image(iconUrl);
    }

    /** The ad's icon. */
    public Image e() {
        return icon;
    }

    /** The ad's title. */
    public String g() {
        return title;
    }

    public String getAdBody() {
        return body;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /** A click on the view is a click on the ad, told to its listener. */
    public void registerViewForInteraction(View view) {
        // Here clicks only reach the listener; the real SDK also reports impressions, opens ads.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adListener != null) {
                    adListener.onAdClicked(NativeAd.this);
                }
            }
        });
    }
}
