/*
 * Keeps one process-wide loader for the recent-apps drawer's native ads and turns them into at
 * most two suggestion entries, or into a single ad. getRecentAppInfos and getRecentAd both skip
 * landscape and ask getAd for the loaded NativeAdsManager. When getAd gives null, they fall back
 * to the manager held by FbNativeAdCache. RecentAdListener sets loadState to LOADED or FAILED and
 * stores the success time that isRecentAdExpired reads, and RecentHandler resets a request still
 * LOADING after five minutes to IDLE.
 */
package com.ol.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Message;
import android.text.TextUtils;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.image.loader.ImageLoader;
import com.lib.ch.ChargingVersionService;
import com.lib.facebookad.FbNativeAdCache;
import com.ol.analytics.Analytics;
import com.ol.launcher.AppInfo;
import com.ol.launcher.SuggestAppInfo;

import java.util.ArrayList;

public class FbRecentAdLoader {

	public static final String TAG = FbRecentAdLoader.class.getName();

	private static FbRecentAdLoader instance;

	private NativeAdsManager adsManager;

	private RecentHandler handler;

	int loadState = RecentAdState.IDLE;

	private static int adCount = 2;
	private static String recentPid;

	/**
	 * Returns a new list on each call, so callers may modify it.
	 */
	public static ArrayList<AppInfo> emptyAppList() {
		return new ArrayList<>();
	}

	/**
	 * Each call may also start a load through getAd, and it returns an empty list when no manager
	 * with results is available.
	 */
	public static ArrayList<AppInfo> getRecentAppInfos(Context context) {
		ArrayList<AppInfo> apps = new ArrayList<>();
		boolean isLandscape = false;
		int orientation = context.getResources().getConfiguration().orientation;
		// No ads are shown in landscape
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			isLandscape = true;
		}
		if (!isLandscape) {
			NativeAdsManager adsManager = getInstance(context).getAd(context);
			if (adsManager == null) {
				adsManager = FbNativeAdCache.getInstance(context).getAdsManager();
			}
			if (adsManager != null && adsManager.b() > 0) {
				// Loops while i stays below both b() and 2. An entry is added only when c()
				// returns non-null and the icon bitmap is set once the image load call returns, so
				// fewer than two entries are possible.
				for (int i = 0; i < adsManager.b() && i < 2; i++) {
					NativeAd facebookAd = adsManager.c();
					if (facebookAd != null) {
						SuggestAppInfo item = new SuggestAppInfo();
						ImageLoader.with(context).load(facebookAd.e().a()).into(item);
						if (item.iconBitmap != null) {
							item.title = facebookAd.g();
							item.infoType = 102;
							item.mNativeAdWeak = facebookAd;
							apps.add(item);
						}
					}
				}
			}
		}
		return apps;
	}

	/**
	 * "-1" sets a fixed built-in id, "0" leaves the current id unchanged, and any other value
	 * becomes the id. On first use, "0" leaves the id null, so no load is made.
	 */
	public static void setPid(String pid) {
		if (TextUtils.equals(pid, "-1")) {
			recentPid = "YOUR_FB_PLACEMENT_ID";
		} else if (!TextUtils.equals(pid, "0")) {
			recentPid = pid;
		}
	}

	/**
	 * Uses the same lookup and fallback as getRecentAppInfos but returns the result of c() without
	 * an icon check; it returns null in landscape or when nothing is available.
	 */
	public static NativeAd getRecentAd(Context context) {
		NativeAd ad = null;
		boolean isLandscape = false;
		int orientation = context.getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			isLandscape = true;
		}
		if (!isLandscape) {
			NativeAdsManager adsManager = getInstance(context).getAd(context);
			if (adsManager == null) {
				adsManager = FbNativeAdCache.getInstance(context).getAdsManager();
			}
			if (adsManager != null && adsManager.b() > 0) {
				ad = adsManager.c();
			}
		}
		return ad;
	}

	public static FbRecentAdLoader getInstance(Context context) {
		if (instance == null) {
			instance = new FbRecentAdLoader(context.getApplicationContext());
		}
		return instance;
	}

	private FbRecentAdLoader(Context context) {
		// Bound to the Looper of the thread that first calls getInstance.
		this.handler = new RecentHandler(this);
		setPid(ChargingVersionService.getRecentFBPid(context));
		adCount = 2;
		// Loads at startup only when the stored success is missing or older than the interval. A
		// restart soon after a success therefore makes no request, getAd returns null until the
		// interval passes, and callers use FbNativeAdCache.
		if (isRecentAdExpired(context)) {
			loadAd(context);
		}
	}

	private final int refreshWhat = 1001;

	private void loadAd(Context context) {
		if (ChargingVersionService.isMatchServicePkg(context)) {
			// LOADED and LOADING block a new request, and an empty id blocks every request.
			if (loadState != RecentAdState.LOADED && loadState != RecentAdState.LOADING && !TextUtils.isEmpty(recentPid)) {
				RecentAdListener listener = new RecentAdListener(this, context);
				adsManager = new NativeAdsManager(context, recentPid, adCount);
				adsManager.setListener(listener);
				loadState = RecentAdState.LOADING;
				Analytics.logEvent(context, "thread_num_at_fb_get_ad_para_drawer", "" + Thread.activeCount());
				adsManager.a(com.facebook.ads.am.e);
				if (handler != null) {
					// Time out the request after five minutes; an earlier request's timeout is dropped
					handler.removeMessages(refreshWhat);
					Message msg = handler.obtainMessage();
					msg.what = refreshWhat;
					handler.sendMessageDelayed(msg, 5 * 60 * 1000);
				}
			}
		}
	}

	/**
	 * Expired when no success time is stored or more than the interval has passed. Example: a
	 * value of 20 gives 1,200,000 ms, so a success 25 minutes ago (1,500,000 ms) is expired.
	 */
	private static boolean isRecentAdExpired(Context context) {
		long mills = ChargingVersionService.getFBAdIntermit(context) * 60 * 1000;
		long recentSucTime = context.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS).getLong("pref_fb_ad_recent_suc_time", -1);
		long curtime = System.currentTimeMillis();
		if (recentSucTime < 0 || curtime - recentSucTime > mills) {
			return true;
		}
		return false;
	}

	public final NativeAdsManager getAd(Context context) {
		Context ctx = context.getApplicationContext();
		NativeAdsManager ad = null;
		// IDLE and FAILED reload only after expiry, so a failure soon after a success is not
		// retried until the interval passes.
		if (loadState == RecentAdState.IDLE || loadState == RecentAdState.FAILED) {
			if (isRecentAdExpired(ctx)) {
				loadAd(ctx);
			}
		} else if (loadState == RecentAdState.LOADED) {
			// Captured before loadAd replaces adsManager, so the caller still gets the loaded ads
			// while the refresh runs.
			ad = this.adsManager;
			if (isRecentAdExpired(ctx)) {
				loadState = RecentAdState.IDLE;
				loadAd(ctx);
			}
		}
		return ad;
	}
}
