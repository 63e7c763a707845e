/*
 * Keeps one process-wide loader for the drawer banner's native ads and hands out the loaded
 * NativeAdsManager. The load state lives in the static loadState field. BannerAdListener sets it
 * to LOADED or FAILED, and BannerHandler resets LOADING to IDLE when the five-minute timeout
 * message arrives. getBannerAd returns the manager only in the LOADED state and starts a new load
 * when the stored success time is older than the configured interval.
 */
package com.ol.ads;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.facebook.ads.NativeAdsManager;
import com.lib.ch.ChargingVersionService;
import com.ol.analytics.Analytics;

public class FbBannerAdLoader {
	public static final String TAG = FbBannerAdLoader.class.getName();

	private static FbBannerAdLoader instance;

	private NativeAdsManager adsManager;
	private BannerHandler handler;
	private static int adCount = 2;
	/**
	 * Stays null when the configured id is "0", which keeps loadBannerAd from ever requesting.
	 */
	private static String facebookBannerPid;

    public static FbBannerAdLoader getInstance(Context context) {
		if (instance == null) {
			instance = new FbBannerAdLoader(context.getApplicationContext());
		}
		return instance;
	}

	private FbBannerAdLoader(Context context) {
        Context ctx = context.getApplicationContext();
        // The handler takes the Looper of the thread that first calls getInstance, so that thread
        // must have one, and the timeout message is handled there.
        this.handler = new BannerHandler();
        String fbPid = ChargingVersionService.getDrawerBannerFBPid(ctx);
        if (!TextUtils.equals(fbPid, "0")) {
            facebookBannerPid = fbPid;
        }
        adCount = 2;
        if (isBannerAdExpired(ctx)) {
            loadBannerAd(ctx);
        }
    }

	static int loadState = BannerAdState.IDLE;

    private void loadBannerAd(Context context) {
        // Requests only when the service package check passes and no load is pending or finished.
        // getBannerAd has to reset LOADED to IDLE first, so a loaded manager is never replaced
        // before it expires.
        if (ChargingVersionService.isMatchServicePkg(context) && loadState != BannerAdState.LOADED && loadState != BannerAdState.LOADING) {
            if (!TextUtils.isEmpty(facebookBannerPid)) {
                BannerAdListener listener = new BannerAdListener(this, context);
                adsManager = new NativeAdsManager(context, facebookBannerPid, adCount);
                adsManager.setListener(listener);
                loadState = BannerAdState.LOADING;
                Analytics.logEvent(context, "thread_num_at_fb_get_ad_para_drawer_banner", "" + Thread.activeCount());
                adsManager.a(com.facebook.ads.am.e);
                if (handler != null) {
                    // Time out the request after five minutes; an earlier request's timeout is dropped
                    handler.removeMessages(1001);
                    Message msg = handler.obtainMessage();
                    msg.what = 1001;
                    handler.sendMessageDelayed(msg, 300000);
                }
            }
        }
    }

    /**
     * Expired when no success time is stored (-1) or when more than the interval has passed.
     * Example: a value of 60 gives 3,600,000 ms, so a success 30 minutes ago (1,800,000 ms) is not
     * expired.
     */
    private static boolean isBannerAdExpired(Context context) {
        long mills = ChargingVersionService.getFBAdIntermit(context) * 60 * 1000;
        long recentSucTime = context.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS).getLong("pref_fb_ad_recent_banner_suc_time", -1);
        long curtime = System.currentTimeMillis();
        if (recentSucTime < 0 || curtime - recentSucTime > mills) {
            return true;
        }
        return false;
    }

    public final NativeAdsManager getBannerAd(Context context) {
        NativeAdsManager ad = null;
        Context ctx = context.getApplicationContext();
        // IDLE or FAILED reload only when the ads have expired or no manager was ever built;
        // LOADING falls through and returns null.
        if (loadState == BannerAdState.IDLE || loadState == BannerAdState.FAILED) {
            if (isBannerAdExpired(ctx) || this.adsManager == null) {
                loadBannerAd(ctx);
            }
        } else if (loadState == BannerAdState.LOADED) {
            // The manager is captured before loadBannerAd replaces adsManager, so the caller still
            // gets the loaded ads while a new load starts.
            ad = this.adsManager;
            if (isBannerAdExpired(ctx)) {
                loadState = BannerAdState.IDLE;
                loadBannerAd(ctx);
            }
        }
        return ad;
    }
}
