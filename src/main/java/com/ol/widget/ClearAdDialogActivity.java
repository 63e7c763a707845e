/*
 * Shows a popup holding a single native ad from one of five ad networks, in one of three modes
 * chosen by intent extras: pro popup, charging popup, or the boost cleaning screen. onCreate reads
 * the extras, inflates the mode's layout, starts the icon animation and sizes the window.
 * onAttachedToWindow then rotates through the networks using the static adRotation counter,
 * calling the show methods, each of which returns true only after adding a view to adContainer and
 * reporting the show. Depending on the outcome it finishes the popup, hides the close button, or
 * ends the animation and moves the close button into the ad container. onDestroy logs how long the
 * screen stayed open and releases the Mopub loader and the Yeah listener.
 */
package com.ol.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.charging.ads.BoostFacebookAdLoader;
import com.charging.model.MobiOfferService;
import com.charging.model.YeahAdLoader;
import com.charging.views.FacebookAdRecommendView;
import com.cloudtech.ads.core.CTAdvanceNative;
import com.facebook.ads.NativeAdsManager;
import com.launcher.ol.R;
import com.lib.ch.ChargingVersionService;
import com.lib.facebookad.FbNativeAdCache;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MvNativeHandler;
import com.mopub.nativeads.NativeAd;
import com.ol.ads.BoostDuAdLoader;
import com.ol.ads.BoostMobvistaLoader;
import com.ol.ads.ChargingDuAdLoader;
import com.ol.ads.ChargingMobvistaLoader;
import com.ol.ads.DuNativeAd;
import com.ol.ads.FbPopupAdLoader;
import com.ol.ads.MopubAdLoader;
import com.ol.ads.ProDuAdLoader;
import com.ol.ads.ProFacebookAdLoader;
import com.ol.ads.ProMobvistaLoader;
import com.ol.launcher.PagedView;
import com.ol.launcher.Utilities;
import com.ol.launcher.setting.data.SettingData;
import com.ol.launcher.util.AppUtil;
import com.ol.stats.StatsReporter;

import java.util.ArrayList;
import java.util.Collections;

public class ClearAdDialogActivity extends Activity {
    private static final String TAG = ClearAdDialogActivity.class.getName();
    private boolean wasShown = false;
    /**
     * Static, so the rotation position outlives each instance within the process; every attempt
     * advances it, even a successful one, so the next popup starts with the network after the last
     * one tried.
     */
    private static int adRotation = 0;
    /**
     * Set in onCreate and read in onDestroy to log the stay time.
     */
    long startTime;

    private ClearViewIconCircle iconCircle;
    private TextView messageView;
    private FacebookAdRecommendView recommendView;

    private ViewGroup adContainer;
    private View closeView;
    private View moreBoostView;

    /**
     * Assigned only when showMopubAd runs, so onDestroy destroys it only in that case.
     */
    private MopubAdLoader mopubAdLoader;

    private View rootLayout;

    /**
     * True only in the boost layout, when neither mode extra is set; showMopubAd and the final
     * telemetry use it to tell boost apart from the other modes.
     */
    private boolean isBoostMode;

    /**
     * onCreate tests isOnlyAd before isChargingAd, so with both extras set the pro popup layout is
     * used.
     */
    boolean isOnlyAd;
    boolean isChargingAd;
    /**
     * Placement label passed in with the pro popup; it is logged as the Facebook show placement
     * and compared against "sidebar_open".
     */
    String popupParam;

    /**
     * Uses the shared thread pool executor, so the preload can run alongside other AsyncTasks
     * instead of waiting on the serial default executor.
     */
    public static void preloadAds() {
        new PreloadAdsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Reuses the caller's intent, so extras such as "message" or "extra_charging_ad" reach
     * onCreate; only the target class is replaced.
     */
    public static void launch(Context context, Intent intent) {
        intent.setClass(context, ClearAdDialogActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the pro popup mode. FLAG_ACTIVITY_NEW_TASK is required when the context is not an
     * Activity, such as a service or the application context.
     */
    public static void startPopupAd(Context context, String popupAdParam) {
        Intent intent = new Intent();
        intent.setClass(context, ClearAdDialogActivity.class);
        intent.putExtra("extra_only_ad", true);
        intent.putExtra("extra_popup_ad_param", popupAdParam);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Tries the mode's own Facebook loader first and falls back to the shared FbNativeAdCache.
     * Returns true only when a view was added.
     */
    private boolean showFacebookAd() {
        com.facebook.ads.NativeAd nativeAd = null;
        NativeAdsManager adsManager = null;
        if (isOnlyAd) {
            adsManager = ProFacebookAdLoader.getInstance(getApplicationContext()).getAd(
                    getApplicationContext(), true);
        } else if (isChargingAd) {
            adsManager = FbPopupAdLoader.getInstance(getApplicationContext()).getAd(
                    getApplicationContext());
        } else {
            adsManager = BoostFacebookAdLoader.getInstance(getApplicationContext()).getAd();
        }

        if (adsManager == null) {
            adsManager = FbNativeAdCache.getInstance(getApplicationContext()).getAdsManager();
        }

        if (adsManager != null) {
            nativeAd = adsManager.c();
        }

        if (nativeAd != null) {
            FacebookAdRecommendView recommendView = (FacebookAdRecommendView) LayoutInflater
                    .from(this).inflate(R.layout.charging_facebook_ad_recommend,
                            adContainer, false);
            recommendView.bindFacebookAd(nativeAd, this);

            recommendView.setStyle(FacebookAdRecommendView.STYLE_POPUP);
            int margin = Utilities.pxFromDp(5f, getResources().getDisplayMetrics());
            recommendView.setAdPadding(margin, margin);
            recommendView.setIconSize(Utilities.pxFromDp(40f, getResources().getDisplayMetrics()));
            recommendView.setAdViewListener(new FacebookAdViewListener(this));
            adContainer.addView(recommendView);

            // moreBoostView is found only in the boost layout, so this guard keeps the other modes
            // from touching a null view; in boost mode the prompt gives way to the ad.
            if (!isOnlyAd && !isChargingAd) {
                moreBoostView.setVisibility(View.GONE);
            }

            if (!isOnlyAd && !isChargingAd) {
                StatsReporter
                        .logEvent(getApplicationContext(),
                                "ad_boost_show_para", "fb");
            }
            // The placement logged is popupParam for the pro popup, "enter_launcher" for charging
            // and "boost" otherwise; the same split chooses the slot passed to reportAdShow.
            if (isOnlyAd) {
                StatsReporter.logEvent(getApplicationContext(),
                        "new_pop_fb_show_place_para", popupParam);
                MobiOfferService.reportAdShow(getApplicationContext(), "", "pro_popup", "", "fb");
            } else if (isChargingAd) {
                StatsReporter.logEvent(getApplicationContext(),
                        "new_pop_fb_show_place_para", "enter_launcher");
                MobiOfferService.reportAdShow(getApplicationContext(), "", "charging_popup", "", "fb");
            } else {
                StatsReporter.logEvent(getApplicationContext(),
                        "new_pop_fb_show_place_para", "boost");
                MobiOfferService.reportAdShow(getApplicationContext(), "", "boost", "", "fb");
            }
            return true;
        }
        return false;
    }

    private boolean showMopubAd() {
        // Kept in the field so onDestroy can destroy the loader later.
        mopubAdLoader = MopubAdLoader.getInstance(getApplicationContext());
        NativeAd nativeAd = mopubAdLoader.getNativeAd();
        if (nativeAd != null) {
            View adView = nativeAd.createAdView(this, adContainer);
            View recommendContainer = adView.findViewById(R.id.fb_recommend_container);
            // The ad content is rendered first, then prepare registers the recommend container for
            // tracking; prepare is skipped when the inflated layout has no such container.
            nativeAd.renderAdView(adView);
            if (recommendContainer != null) {
                nativeAd.prepare(recommendContainer);
            }
            if (adView instanceof FacebookAdRecommendView) {
                ((FacebookAdRecommendView) adView).initViews();
                ((FacebookAdRecommendView) adView).applyPopupStyle();
                ((FacebookAdRecommendView) adView).setCornerRadius(
                        Utilities.pxFromDp(5f, getResources().getDisplayMetrics()));
            }
            adContainer.addView(adView);
            if (!isOnlyAd && !isChargingAd) {
                moreBoostView.setVisibility(View.GONE);
            }

            // The close button is made visible only when the layout has one.
            if (closeView != null) {
                closeView.setVisibility(View.VISIBLE);
            }

            // Worked cases: boost mode gives "boost", charging gives "enter_launcher", and the pro
            // popup keeps "setting".
            String mopubParam = "setting";
            if (isBoostMode) {
                mopubParam = "boost";
            } else if (isChargingAd) {
                mopubParam = "enter_launcher";
            }
            mopubAdLoader.trackShow(mopubParam);
            // Both outcomes are logged, so skips for lack of content are counted too.
            StatsReporter.logEvent(getApplicationContext(), "new_mopub_show_para",
                    "has_content");
            return true;
        } else {
            StatsReporter.logEvent(getApplicationContext(), "new_mopub_show_para",
                    "no_content_skip");
            return false;
        }
    }

    private boolean showYeahAd() {
        CTAdvanceNative nativeAd = YeahAdLoader.getInstance(getApplicationContext()).getNativeAd();
        if (nativeAd != null) {
            recommendView = (FacebookAdRecommendView) LayoutInflater.from(getApplicationContext())
                    .inflate(R.layout.charging_facebook_ad_recommend, adContainer,
                            false);
            recommendView.bindYeahAd(nativeAd, "boost");
            adContainer.addView(nativeAd);
            recommendView.applyPopupStyle();
            recommendView.refreshLayout();

            if (!isOnlyAd && !isChargingAd) {
                moreBoostView.setVisibility(View.GONE);
            }

            recommendView.setCornerRadius(Utilities.pxFromDp(5.0F, getResources().getDisplayMetrics()));
            if (!isOnlyAd && !isChargingAd) {
                StatsReporter
                        .logEvent(getApplicationContext(),
                                "ad_boost_show_para", "yeah");
            }
            if (isOnlyAd) {
                MobiOfferService.reportAdShow(getApplicationContext(), "", "pro_popup", "", "yeah_sdk_click");
            } else if (isChargingAd) {
                MobiOfferService.reportAdShow(getApplicationContext(), "", "charging_popup", "",
                        "yeah_sdk_click");
            } else {
                MobiOfferService.reportAdShow(getApplicationContext(), "", "boost", "", "yeah_sdk_click");
            }
            return true;
        }
        return false;
    }

    private boolean showDuAd() {

        ArrayList<DuNativeAd> duAds;
        if (isOnlyAd) {
            duAds = ProDuAdLoader.getInstance(getApplicationContext()).getAds();
        } else if (isChargingAd) {
            duAds = ChargingDuAdLoader.getInstance(getApplicationContext()).getAds();
        } else {
            duAds = BoostDuAdLoader.getInstance(getApplicationContext()).getAds();
        }

        // A null or empty list adds nothing and returns false, so the rotation moves on to the
        // next network.
        if (duAds == null || duAds.size() == 0) {
            return false;
        }
        // Shuffling and then taking index 0 picks a random loaded ad; with three ads, each has a
        // one-in-three chance.
        Collections.shuffle(duAds);

        DuNativeAd duNativeAd = duAds.get(0);
        if (duNativeAd == null || duNativeAd.nativeAd == null) {
            return false;
        }
        // Inflated without a parent, so it gets no layout params from a container; the explicit
        // MATCH_PARENT params make it fill adContainer.
        FacebookAdRecommendView recommendView = (FacebookAdRecommendView) LayoutInflater
                .from(this).inflate(R.layout.facebook_ad_recommend, null);
        recommendView.setLayoutParams(new PagedView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recommendView.bindDuAd(duNativeAd.nativeAd);
        recommendView.setAdPadding(10, 10);
        recommendView.initViews();

        recommendView.setAdViewListener(new DuAdViewListener(this));

        // Clicks and impressions are registered on the view only after the ad has been bound to
        // it.
        duNativeAd.nativeAd.registerViewForInteraction(recommendView);
        adContainer.addView(recommendView);

        if (!isOnlyAd && !isChargingAd) {
            moreBoostView.setVisibility(View.GONE);
        }

        if (!isOnlyAd && !isChargingAd) {
            StatsReporter
                    .logEvent(getApplicationContext(), "ad_boost_show_para", "du");
        }
        if (isOnlyAd) {
            MobiOfferService.reportAdShow(getApplicationContext(), "", "pro_popup", "", "du");
        } else if (isChargingAd) {
            MobiOfferService.reportAdShow(getApplicationContext(), "", "charging_popup", "", "du");
        } else {
            MobiOfferService.reportAdShow(getApplicationContext(), "", "boost", "", "du");
        }
        return true;
    }

    private boolean showMobvistaAd() {
        Context appContext = this.getApplicationContext();
        ChargingMobvistaLoader chargingMobvistaLoader = null;
        Campaign campaign = null;
        MvNativeHandler nativeHandler = null;
        ProMobvistaLoader proMobvistaLoader = null;
        BoostMobvistaLoader boostMobvistaLoader = null;

        // Both the campaign and its handler come from the current mode's loader; registerView
        // below ties the view to that campaign.
        if (isChargingAd) {
            chargingMobvistaLoader = ChargingMobvistaLoader.getInstance(appContext);
            campaign = chargingMobvistaLoader.getCampaign(appContext);
            nativeHandler = chargingMobvistaLoader.getNativeHandler();
        } else if (isOnlyAd) {
            proMobvistaLoader = ProMobvistaLoader.getInstance(appContext);
            campaign = proMobvistaLoader.getCampaign(appContext);
            nativeHandler = proMobvistaLoader.getNativeHandler();
        } else {
            boostMobvistaLoader = BoostMobvistaLoader.getInstance(appContext);
            campaign = boostMobvistaLoader.getCampaign(appContext);
            nativeHandler = boostMobvistaLoader.getNativeHandler();
        }

        // Both are required; either one missing returns false with nothing added.
        if (campaign != null && nativeHandler != null) {
            FacebookAdRecommendView recommendView = (FacebookAdRecommendView) LayoutInflater
                    .from(appContext).inflate(R.layout.facebook_ad_recommend, adContainer, false);

            recommendView.bindCampaign(campaign);
            recommendView.setLayoutParams(new PagedView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            recommendView.setAdPadding(10, 10);
            adContainer.addView(recommendView);
            // Registered after the view joins the container, so the handler gets a view that is
            // already attached.
            nativeHandler.registerView(recommendView, campaign);

            if (!isOnlyAd && !isChargingAd) {
                moreBoostView.setVisibility(View.GONE);
            }

            if (!isOnlyAd && !isChargingAd) {
                StatsReporter
                        .logEvent(getApplicationContext(), "ad_boost_show_para",
                                "mobvista");
            }
            if (isOnlyAd) {
                MobiOfferService
                        .reportAdShow(getApplicationContext(), "", "pro_popup", "", "mobvista");
            } else if (isChargingAd) {
                MobiOfferService.reportAdShow(getApplicationContext(), "", "charging_popup", "",
                        "mobvista");
            } else {
                MobiOfferService
                        .reportAdShow(getApplicationContext(), "", "boost", "", "mobvista");
            }
            return true;
        }
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        boolean adshow = false;
        int orientation = getResources().getConfiguration().orientation;
        // Landscape shows no ad. In boost mode a setting check replaces this test.
        boolean isPortrait = (orientation == Configuration.ORIENTATION_PORTRAIT);
        String ctrStr = null;
        // When true, the first pass tries Facebook regardless of the rotation position, as long as
        // ctrStr contains "fb".
        boolean onlyShowFb = ChargingVersionService.isOnlyShowFBAd(getApplicationContext());
        // ctrStr gates two slots: "fb" enables Facebook and "yeah" enables Yeah. Charging mode
        // uses a fixed value that contains both.
        if (isOnlyAd) {
            ctrStr = ChargingVersionService.getPopupAdCtr(getApplicationContext());
        } else if (isChargingAd) {
            ctrStr = "fb_our_yeah_bat";
        } else {
            ctrStr = ChargingVersionService.getBoostAdCtr(getApplicationContext());
            isPortrait = SettingData.shouldShowAd(getApplicationContext(),
                    "ad_boost_afthour_0100");
        }
        String suc = "no";
        // Prime users and landscape skip the loop and its telemetry entirely, so adshow stays
        // false.
        if (!AppUtil.isPrimeUser(getApplicationContext()) && isPortrait) {
            // Rotate through the ad networks until one of them shows an ad
            if (isOnlyAd || isChargingAd) {
                // Worked example: adRotation = 7 gives 7 % 5 = 2, the Yeah slot. If it fails, 8
                // tries Mopub, 9 Mobvista, 10 Facebook and 11 Du, for at most five attempts. A
                // slot whose gate fails (no "fb" or "yeah" in ctrStr, or charging mode for Yeah)
                // matches no branch and simply uses up that pass.
                int i = 0;
                while (i < 5 && !adshow) {
                    if (((adRotation % 5 == 0 || onlyShowFb) && ctrStr.contains("fb"))) {
                        adshow = showFacebookAd();
                        if (adshow) {
                            suc = "fb";
                        }
                        // retry with the other networks if the forced Facebook ad failed
                        if (!adshow && onlyShowFb) {
                            // Clearing the flag and continuing skips the counter updates, so the
                            // failed forced attempt uses none of the five tries and the next pass
                            // takes the current rotation slot normally.
                            onlyShowFb = false;
                            continue;
                        }
                    } else if ((adRotation % 5 == 1)) {
                        adshow = showDuAd();
                        if (adshow) {
                            suc = "du";
                        }
                    } else if ((adRotation % 5 == 2) && !isChargingAd
                            && ctrStr.contains("yeah")) {
                        adshow = showYeahAd();
                        if (adshow) {
                            suc = "yeah";
                        }
                    } else if ((adRotation % 5 == 3)) {
                        adshow = showMopubAd();
                        if (adshow) {
                            suc = "mopub";
                        }
                    } else if ((adRotation % 5 == 4)) {
                        adshow = showMobvistaAd();
                        if (adshow) {
                            suc = "mobvista";
                        }
                    }
                    i++;
                    adRotation++;
                }
            } else {
                // Boost-mode loop: the same rotation as above, except the Yeah slot is not blocked
                // by mode.
                int i = 0;
                while (i < 5 && !adshow) {
                    if (((adRotation % 5 == 0 || onlyShowFb) && ctrStr.contains("fb"))) {
                        adshow = showFacebookAd();
                        if (adshow) {
                            suc = "fb";
                        }
                        if (!adshow && onlyShowFb) {
                            onlyShowFb = false;
                            continue;
                        }
                    } else if ((adRotation % 5 == 1)) {
                        adshow = showDuAd();
                        if (adshow) {
                            suc = "du";
                        }
                    } else if ((adRotation % 5 == 2) && ctrStr.contains("yeah")) {
                        adshow = showYeahAd();
                        if (adshow) {
                            suc = "yeah";
                        }
                    } else if ((adRotation % 5 == 3)) {
                        adshow = showMopubAd();
                        if (adshow) {
                            suc = "mopub";
                        }
                    } else if ((adRotation % 5 == 4)) {
                        adshow = showMobvistaAd();
                        if (adshow) {
                            suc = "mobvista";
                        }
                    }
                    i++;
                    adRotation++;
                }
            }

            // Logs one mode-specific event plus the shared channel event; suc holds the network
            // that showed an ad, or "no".
            Context appContext = getApplicationContext();
            if (isBoostMode) {
                StatsReporter.logEvent(appContext, "newad_boost_pop_para", suc);
            } else if (isChargingAd) {
                StatsReporter.logEvent(appContext, "newad_enter_launcher_pop_para", suc);
            } else if (isOnlyAd) {
                // Pro popups opened from the sidebar are counted apart from the other pro popups.
                if (TextUtils.equals(popupParam, "sidebar_open")) {
                    StatsReporter.logEvent(appContext, "newad_sidebar_pop_para", suc);
                } else {
                    StatsReporter.logEvent(appContext, "newad_setting_pro_pop_para", suc);
                }
            }
            StatsReporter.logEvent(appContext, "new_pop_ad_show_channel_para", suc);

        }

        // After a show, the pro and charging modes record it through ChargingVersionService, and a
        // Yeah event listener is attached that onDestroy removes.
        if (adshow) {
            if (isOnlyAd) {
                ChargingVersionService.savePopupAdShow(getApplicationContext());
            }
            if (isChargingAd) {
                ChargingVersionService.saveLastShowChargingTime(getApplicationContext());
            }
            YeahAdLoader.getInstance(getApplicationContext()).setAdsEventListener(new YeahAdsEventListener(this));
        } else if (isOnlyAd || isChargingAd) {
            if (rootLayout != null) {
                rootLayout.setVisibility(View.INVISIBLE);
            }
            finish();
            return;
        } else {
            if (closeView != null) {
                closeView.setVisibility(View.GONE);
            }
        }

        // iconCircle exists only in the charging and boost layouts, and the message view is handed
        // over only in charging mode; the container is shown only after an ad was added.
        if (iconCircle != null) {
            iconCircle.finishAnimation(isChargingAd ? messageView : null);

            if (adshow) {
                adContainer.setVisibility(View.VISIBLE);
            }
        }

        // A view can have one parent only, so the close button is detached from its parent before
        // going into adContainer, where addView would otherwise throw IllegalStateException.
        // bringToFront keeps it above the ad, and AdCloseClickListener replaces the listener set
        // in onCreate.
        if (closeView != null) {
            if (adContainer != null) {
                ((ViewGroup) closeView.getParent()).removeView(closeView);
                adContainer.addView(closeView);
            }
            closeView.bringToFront();
            closeView.setOnClickListener(new AdCloseClickListener(this));
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme comes before any setContentView call, so the layouts inflated below use that
        // theme.
        if (ChargingVersionService.isPopupClickBlankNotClose(getApplicationContext())) {
            setTheme(R.style.ClearAdDialog);
        }
        Intent intent = getIntent();
        // Both flags default to false, which selects boost mode.
        isOnlyAd = intent.getBooleanExtra("extra_only_ad", false);
        isChargingAd = intent.getBooleanExtra("extra_charging_ad", false);
        popupParam = intent.getStringExtra("extra_popup_ad_param");

        if (isOnlyAd) {
            setContentView(R.layout.pro_popup_ad);
        } else if (isChargingAd) {
            setContentView(R.layout.charging_popup_ad);

            iconCircle = findViewById(R.id.clear_circle_icon);
            // The rotation and icon animations run until onAttachedToWindow calls finishAnimation.
            iconCircle.startRotation();
            iconCircle.startIconAnimation();

            messageView = findViewById(R.id.clean_circle_message);
        } else {
            setContentView(R.layout.clear_loading);
            isBoostMode = true;

            iconCircle = findViewById(R.id.clear_circle_icon);
            iconCircle.startRotation();
            iconCircle.startIconAnimation();

            moreBoostView = findViewById(R.id.more_boost);
            TextView tv = findViewById(R.id.tv_try_deep_clean);
            String str = getResources().getString(R.string.deep_clean_release_more);
            SpannableStringBuilder ssb = new SpannableStringBuilder(str);
            // The highlight covers characters 2 to 6 for Chinese and 4 to 15 otherwise, end
            // exclusive; the string resource must be at least that long, or setSpan throws
            // IndexOutOfBoundsException.
            if ("zh".equals(getResources().getConfiguration().locale.getLanguage())) {
                ssb.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#76ff03")), 2, 6,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ssb.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#76ff03")), 4, 15,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv.setText(ssb);

            messageView = findViewById(R.id.clean_circle_message);
            findViewById(R.id.goto_clear)
                    .setOnClickListener(new GotoClearClickListener(this));

            // Worked cases: text containing "Release memory" is colored from index 15 to the end,
            // text with the Chinese marker from index 3, and text containing "in the best" in
            // full; any other text stays plain. An empty or missing extra leaves the view
            // untouched.
            String msgStr = intent.getStringExtra("message");
            if (!TextUtils.isEmpty(msgStr)) {
                SpannableStringBuilder ssb2 = new SpannableStringBuilder(msgStr);
                if (msgStr.contains("Release memory")) {
                    ssb2.setSpan(new ForegroundColorSpan(Color.parseColor("#229aff")),
                            15, msgStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (msgStr.contains("释放")) {
                    ssb2.setSpan(new ForegroundColorSpan(Color.parseColor("#229aff")), 3,
                            msgStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (msgStr.contains("in the best")) {
                    ssb2.setSpan(new ForegroundColorSpan(Color.parseColor("#229aff")), 0,
                            msgStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                messageView.setText(ssb2);
            }
        }

        rootLayout = findViewById(R.id.root_layout);
        adContainer = findViewById(R.id.container);
        // Stretches the window to the full display width while keeping the height given by its
        // attributes.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        getWindow().setLayout(dm.widthPixels,
                getWindow().getAttributes().height);
        startTime = System.currentTimeMillis();

        // Some layouts have no close button. This listener stays in place only if
        // onAttachedToWindow returns early, since that method replaces it otherwise.
        closeView = findViewById(R.id.close);
        if (closeView != null) {
            closeView.setOnClickListener(new CloseClickListener(this));
        }

        // For the pro popup, the window is pinned to the top through its gravity when that setting
        // is on; otherwise the root layout's top margin is removed.
        if (isOnlyAd && getWindow() != null) {
            if (ChargingVersionService.isPopupShowUpper(getApplicationContext())) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                if (params != null) {
                    params.gravity = Gravity.TOP;
                    getWindow().setAttributes(params);
                }
            } else {
                if (rootLayout != null) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rootLayout
                            .getLayoutParams();
                    if (params != null) {
                        params.topMargin = 0;
                        rootLayout.setLayoutParams(params);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {

        // Whole seconds, truncated: 12,345 ms logs as 12. The event is logged in every mode, with
        // or without an ad.
        int timeTs = (int) ((System.currentTimeMillis() - startTime) / 1000L);
        StatsReporter.logEvent(getApplicationContext(),
                "boost_fbad_stay_time_para", String.valueOf(timeTs));

        if (mopubAdLoader != null) {
            mopubAdLoader.destroy(getApplicationContext());
        }
        // Clears the listener attached in onAttachedToWindow so the singleton loader no longer
        // refers to this finished activity.
        YeahAdLoader.getInstance(getApplicationContext()).setAdsEventListener(null);
        super.onDestroy();
    }
}
