package com.mobvista.msdk.out;

/**
 * Stand-in for the Mobvista SDK (not available here): one ad, made by whoever plays the ad
 * network and served through MvNativeHandler.
 */
public class Campaign {
    private final String appName;
    private final String appDesc;
    private final String iconUrl;

    public Campaign(String appName, String appDesc, String iconUrl) {
        this.appName = appName;
        this.appDesc = appDesc;
        this.iconUrl = iconUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
