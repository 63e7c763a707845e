/*
 * Reads and writes the launcher's settings in one private SharedPreferences file: the drawer sort
 * style, three sets of flattened component names that Launcher uses to drop apps from the drawer,
 * and a check on how long the app has been installed before an ad may show.
 */
package com.ol.launcher.setting.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.Set;

/**
 * The launcher's settings, kept in SharedPreferences. App sets hold flattened component names.
 */
public class SettingData {
    private static final String PREFS_NAME = "setting_data";
    private static final String KEY_APPS_SORT = "pref_apps_sort";
    private static final String KEY_HIDE_APPS = "pref_hide_apps";
    private static final String KEY_PFOLDER_APPS = "pref_pfolder_apps";
    private static final String KEY_FOLDER_APPS = "pref_folder_apps";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void removeAppsSort(Context context) {
        // apply writes to disk in the background, but a read made right after it in the same
        // process already sees the change.
        prefs(context).edit().remove(KEY_APPS_SORT).apply();
    }

    /** Stores the drawer's sort style; 3 is the custom order. */
    public static void setAppsSort(Context context, int sort) {
        prefs(context).edit().putInt(KEY_APPS_SORT, sort).apply();
    }

    public static Set<String> getHideApps(Context context) {
        // With nothing stored, the empty set comes back, and removeApps in Launcher then takes
        // nothing out.
        return prefs(context).getStringSet(KEY_HIDE_APPS, Collections.<String>emptySet());
    }

    public static Set<String> getPfolderApps(Context context) {
        return prefs(context).getStringSet(KEY_PFOLDER_APPS, Collections.<String>emptySet());
    }

    public static Set<String> getFolderApps(Context context) {
        return prefs(context).getStringSet(KEY_FOLDER_APPS, Collections.<String>emptySet());
    }

    /**
     * The key names its rule: "ad_boost_afthour_0100" lets the ad show once 1 h 00 min have passed
     * since the app was installed.
     */
    public static boolean shouldShowAd(Context context, String key) {
        // Worked example: "ad_boost_afthour_0130" gives "0130", which is 1 h and 30 min, so wait
        // is 90 × 60000 = 5,400,000 ms. The text after the last underscore must start with two
        // digits and end in digits, or parseInt throws.
        String hhmm = key.substring(key.lastIndexOf('_') + 1);
        long wait = (Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(2))) * 60000L;
        try {
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            return System.currentTimeMillis() - installed >= wait;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package info cannot be read, the ad is not shown.
            return false;
        }
    }
}
