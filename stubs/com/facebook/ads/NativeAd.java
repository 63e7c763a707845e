package com.facebook.ads;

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
    private final Image icon;

    public NativeAd(String title, String iconUrl) {
        this.title = title;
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
}
