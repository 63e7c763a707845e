package com.ol.widget;

/**
 * A click on the shown Facebook ad closes the popup.
 */
final class FacebookAdViewListener extends CloseClickListener {
    FacebookAdViewListener(ClearAdDialogActivity dialogActivity) {
        // Adds nothing to CloseClickListener; the ad click ends in finish().
        super(dialogActivity);
    }
}
