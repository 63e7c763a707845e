package com.charging.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloudtech.ads.core.CTAdvanceNative;
import com.facebook.ads.NativeAd;
import com.image.loader.ImageLoader;
import com.launcher.ol.R;
import com.mobvista.msdk.out.Campaign;
import com.ol.ads.ClickCallback;
import com.ol.ads.ClickListenerAdapter;

/**
 * The ad card: an ad's icon, title, text and action. It binds a Facebook, Yeah, DU or Mobvista ad
 * and tells its listener when the ad is clicked.
 */
public class FacebookAdRecommendView extends LinearLayout implements ClickCallback, ImageLoader.Target {

    /** Told when the card's ad is clicked. */
    public interface AdViewListener {
        void onAdClick();
    }

    /** The style of the popup's card. */
    public static final int STYLE_POPUP = 1;

    private View container;
    private ImageView iconView;
    private TextView titleView;
    private TextView textView;
    private AdViewListener adViewListener;

    public FacebookAdRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views exist only after inflation; the bind, style and size methods need these
        // fields set first.
        initViews();
    }

    public void initViews() {
        container = findViewById(R.id.fb_recommend_container);
        iconView = findViewById(R.id.ad_icon);
        titleView = findViewById(R.id.ad_title);
        textView = findViewById(R.id.ad_text);
    }

    private void show(String title, String text, String iconUrl) {
        titleView.setText(title);
        textView.setText(text);
        if (iconUrl != null) {
            // A null icon URL leaves whatever icon the view already shows.
            ImageLoader.with(getContext()).load(iconUrl).into(this);
        }
    }

    /** A click on the card is told through the ad's own listener. */
    public void bindFacebookAd(NativeAd ad, Context context) {
        show(ad.g(), ad.getAdBody(), ad.e().a());
        ad.setAdListener(new ClickListenerAdapter(this));
        // Only the container is registered with the ad, not the whole card.
        ad.registerViewForInteraction(container);
    }

    /** The Yeah ad's view takes the card in; a click on it is told to the ad's listener. */
    public void bindYeahAd(CTAdvanceNative ad, String place) {
        show(ad.getTitle(), ad.getDesc(), ad.getIconUrl());
        ad.addView(this);
    }

    public void bindDuAd(com.duapps.ad.entity.strategy.NativeAd ad) {
        show(ad.getAdTitle(), ad.getAdBody(), ad.getAdIconUrl());
    }

    /**
     * Clicks on a campaign are registered through the loader's MvNativeHandler, not here.
     */
    public void bindCampaign(Campaign campaign) {
        show(campaign.getAppName(), campaign.getAppDesc(), campaign.getIconUrl());
    }

    public void setStyle(int style) {
        // Only STYLE_POPUP is known; any other value leaves the style as it is.
        if (style == STYLE_POPUP) {
            applyPopupStyle();
        }
    }

    /** Dark text on a light card, as the popup shows it. */
    public void applyPopupStyle() {
        // Uses the views found by initViews, so it cannot run before inflation finishes.
        setBackgroundColor(Color.WHITE);
        titleView.setTextColor(Color.BLACK);
        textView.setTextColor(Color.DKGRAY);
    }

    public void setCornerRadius(int radius) {
        // A new drawable on each call replaces the background set by applyPopupStyle; the color
        // stays white.
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(radius);
        setBackground(background);
    }

    public void setAdPadding(int horizontal, int vertical) {
        // Padding goes inside the container, so the card's background still fills its full size.
        container.setPadding(horizontal, vertical, horizontal, vertical);
    }

    public void setIconSize(int size) {
        // The icon must already have layout params, as it does once inflated inside a parent.
        ViewGroup.LayoutParams params = iconView.getLayoutParams();
        params.width = size;
        params.height = size;
        iconView.setLayoutParams(params);
    }

    public void refreshLayout() {
        // requestLayout takes up new sizes and padding; invalidate redraws new colors.
        requestLayout();
        invalidate();
    }

    public void setAdViewListener(AdViewListener listener) {
        adViewListener = listener;
    }

    /** The ad was clicked. */
    @Override
    public void onClick() {
        // With no listener set, the click is not passed on.
        if (adViewListener != null) {
            adViewListener.onAdClick();
        }
    }

    /** A network that registers the card itself for clicks: its click is the ad's click. */
    @Override
    public boolean performClick() {
        onClick();
        // onClick runs before the view's own click listener.
        return super.performClick();
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        iconView.setImageBitmap(bitmap);
    }
}
