/*
 * Keeps one process-wide loader for the charging popup's native ads and hands out the loaded
 * NativeAdsManager through getAd. The constructor does not request, so the first getAd call starts
 * the first load and returns null. PopupAdListener sets loadState to LOADED or FAILED and records
 * the success time under the key getAd reads. PopupHandler resets a request that is still LOADING
 * after five minutes to IDLE.
 */
package com.ol.ads;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.facebook.ads.NativeAdsManager;
import com.lib.ch.ChargingVersionService;
import com.ol.analytics.Analytics;

public class FbPopupAdLoader {

	public static final String TAG = FbPopupAdLoader.class.getName();

	private static FbPopupAdLoader instance;

	private NativeAdsManager adsManager;

	private PopupHandler handler;

	int loadState = PopupAdState.IDLE;

	public static FbPopupAdLoader getInstance(Context context) {
		if (instance == null) {
			instance = new FbPopupAdLoader(context.getApplicationContext());
		}
		return instance;
	}

	private static int adCount = 2;
	/**
	 * Empty when the configured id is "-1" or "0", which keeps loadAd from requesting.
	 */
	private static String popupPid;

	private FbPopupAdLoader(Context context) {
		// Bound to the Looper of the thread that first calls getInstance.
		this.handler = new PopupHandler(this);
		String fbPid = ChargingVersionService.getChargingPopFBPid(context);
		if (!TextUtils.equals(fbPid, "-1") && !TextUtils.equals(fbPid, "0")) {
			popupPid = fbPid;
		} else {
			popupPid = "";
		}
		adCount = 2;
	}

	private final int refreshWhat = 1001;

	private void loadAd(Context context) {
		if (ChargingVersionService.isMatchServicePkg(context)) {
			if (loadState != PopupAdState.LOADED && loadState != PopupAdState.LOADING) {
				if (!TextUtils.isEmpty(popupPid)) {
					PopupAdListener listener = new PopupAdListener(this, context);
					adsManager = new NativeAdsManager(context, popupPid, adCount);
					adsManager.setListener(listener);
					loadState = PopupAdState.LOADING;
					Analytics.logEvent(context, "thread_num_at_fb_get_ad_para_charging", "" + Thread.activeCount());
					adsManager.a(com.facebook.ads.am.e);
					if (handler != null) {
						// Time out the request after five minutes; an earlier request's timeout is dropped
						handler.removeMessages(refreshWhat);
						Message msg = handler.obtainMessage();
						msg.what = refreshWhat;
						handler.sendMessageDelayed(msg, 300000);
					}
				}
			}
		}
	}

	/**
	 * True until the first getAd call that finds no usable ads; it decides which reason is logged.
	 */
	private boolean firstRequest = true;

	public final NativeAdsManager getAd(Context context) {
		try {
			Context ctx = context.getApplicationContext();
			NativeAdsManager ad = null;
			// LOADING returns null with no request and no log; IDLE and FAILED request and log why
			// no ads were available.
			if (loadState != PopupAdState.IDLE && loadState != PopupAdState.FAILED) {
				if (loadState == PopupAdState.LOADED) {
					ad = this.adsManager;
					boolean expired = true;
					long mills = ChargingVersionService.getFBAdIntermit(ctx) * 60 * 1000;
					// The key spelling must match PopupAdListener.onAdsLoaded; otherwise no
					// success time is found and the ads count as expired on every call.
					long recentSucTime = ctx.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS).getLong("pref_fb_ad_charigng_popup_suc_time", -1);
					long curtime = System.currentTimeMillis();
					if (recentSucTime >= 0 && curtime - recentSucTime <= mills) {
						expired = false;
					}
					if (expired) {
						loadState = PopupAdState.IDLE;
						loadAd(ctx);
					}
				}
			} else {
				loadAd(ctx);
				if (firstRequest) {
					Analytics.logEvent(ctx, "new_pop_fb_show_enterpid_cache_para", "no_cache_because_not_req");
					firstRequest = false;
				} else {
					Analytics.logEvent(ctx, "new_pop_fb_show_enterpid_cache_para", "no_cache_already_req");
				}
			}
			return ad;
		} catch (Exception e) {
			return null;
		}
	}
}
