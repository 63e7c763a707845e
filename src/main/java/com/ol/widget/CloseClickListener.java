package com.ol.widget;

import android.view.View;

import com.charging.views.FacebookAdRecommendView;

/**
 * Closes the popup: on a click of its close view, and, for the listeners that extend it, on a
 * click of the shown ad.
 */
class CloseClickListener implements View.OnClickListener, FacebookAdRecommendView.AdViewListener {
    final ClearAdDialogActivity activity;

    CloseClickListener(ClearAdDialogActivity dialogActivity) {
        activity = dialogActivity;
    }

    @Override
    public final void onClick(View view) {
        // onClick and onAdClick are final, so each subclass closes the popup in the same way.
        activity.finish();
    }

    @Override
    public final void onAdClick() {
        activity.finish();
    }
}
