package com.lib.ch;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The ad settings that the server sets, read from the SharedPreferences "charging_version_name".
 * A placement id of "0" turns that placement off.
 */
public class ChargingVersionService {

    private static SharedPreferences prefs(Context context) {
        // Every getter reads the file on each call, so nothing is cached here; MODE_MULTI_PROCESS
        // lets other processes see the stored values.
        return context.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS);
    }

    public static boolean isUseDuSdk(Context context) {
        // Each default holds until the server has written the key; here it is false.
        return prefs(context).getBoolean("use_du_sdk", false);
    }

    /** Minutes that loaded ads stay fresh. */
    public static long getFBAdIntermit(Context context) {
        // Defaults to 30 minutes. The value is read as a long, so an int stored under this key
        // makes getLong throw ClassCastException.
        return prefs(context).getLong("fb_ad_intermit", 30);
    }

    public static String getDrawerBannerFBPid(Context context) {
        // The default "0" keeps the placement off, as FbNativeAdCache starts no request for it.
        return prefs(context).getString("drawer_banner_fb_pid", "0");
    }

    public static String getFBLotteryPid(Context context) {
        return prefs(context).getString("fb_lottery_pid", "0");
    }

    public static String getChargingPopFBPid(Context context) {
        return prefs(context).getString("charging_pop_fb_pid", "0");
    }

    public static String getRecentFBPid(Context context) {
        return prefs(context).getString("recent_fb_pid", "0");
    }

    public static String getProPopupFBPid(Context context) {
        return prefs(context).getString("pro_popup_fb_pid", "0");
    }

    public static String getBoostFBPid(Context context) {
        return prefs(context).getString("boost_fb_pid", "0");
    }

    public static String getFBCachePid(Context context) {
        return prefs(context).getString("fb_cache_pid", "0");
    }

    /** True when this app is the package set to run the service; by default it is. */
    public static boolean isMatchServicePkg(Context context) {
        // The default is this package's own name, so the result is true until "service_pkg" is
        // set; a stored empty string gives false.
        return TextUtils.equals(prefs(context).getString("service_pkg", context.getPackageName()),
                context.getPackageName());
    }

    /** The networks that the boost popup may show, such as "fb_our_yeah_bat". */
    public static String getBoostAdCtr(Context context) {
        return prefs(context).getString("boost_ad_ctr", "fb_our_yeah_bat");
    }

    /** The networks that the popup-only popup may show. */
    public static String getPopupAdCtr(Context context) {
        return prefs(context).getString("popup_ad_ctr", "fb_our_yeah_bat");
    }

    public static boolean isOnlyShowFBAd(Context context) {
        return prefs(context).getBoolean("only_show_fb_ad", false);
    }

    /** True when a touch outside the popup does not close it. */
    public static boolean isPopupClickBlankNotClose(Context context) {
        return prefs(context).getBoolean("popup_click_blank_not_close", false);
    }

    /** True when the popup-only popup shows at the top of the screen. */
    public static boolean isPopupShowUpper(Context context) {
        return prefs(context).getBoolean("popup_show_upper", false);
    }

    /** Stores when the popup-only popup last showed an ad. */
    public static void savePopupAdShow(Context context) {
        // Wall-clock milliseconds. apply() writes in the background, so another process may see
        // the old time briefly.
        prefs(context).edit().putLong("pref_popup_ad_show_time", System.currentTimeMillis()).apply();
    }

    /** Stores when the charging popup last showed an ad. */
    public static void saveLastShowChargingTime(Context context) {
        prefs(context).edit().putLong("pref_last_show_charging_time", System.currentTimeMillis()).apply();
    }
}
