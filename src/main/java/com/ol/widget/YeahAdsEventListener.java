/*
 * Ties the popup's close behaviour to the Yeah network's event callbacks; of the three callbacks,
 * only the click acts.
 */
package com.ol.widget;

import com.cloudtech.ads.core.CTAdvanceNative;
import com.cloudtech.ads.core.MultiAdsEventListener;

import java.util.List;

/**
 * A click on the shown Yeah ad closes the popup.
 */
final class YeahAdsEventListener extends CloseClickListener implements MultiAdsEventListener {
    YeahAdsEventListener(ClearAdDialogActivity dialogActivity) {
        super(dialogActivity);
    }

    /**
     * Load results and errors need no action here, so both are left empty.
     */
    @Override
    public void onAdsLoaded(List<CTAdvanceNative> ads) {
    }

    @Override
    public void onAdsFailed(String error) {
    }

    @Override
    public void onAdClicked(CTAdvanceNative ad) {
        activity.finish();
    }
}
