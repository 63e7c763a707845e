package com.charging.model;

import android.content.Context;

import com.ol.analytics.Analytics;

/**
 * Reports the ads shown, as Analytics records events.
 */
public class MobiOfferService {
    /** Records that the channel's ad was shown at the place. */
    public static void reportAdShow(Context context, String offerId, String place, String pkg, String channel) {
        // The place goes into the event name, e.g. place "boost" gives "ad_show_boost", with the
        // channel as value; offerId and pkg are not recorded.
        Analytics.logEvent(context, "ad_show_" + place, channel);
    }
}
