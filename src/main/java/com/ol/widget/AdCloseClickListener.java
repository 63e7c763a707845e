package com.ol.widget;

/**
 * The close view once an ad is shown: it closes the popup.
 */
final class AdCloseClickListener extends CloseClickListener {
    AdCloseClickListener(ClearAdDialogActivity dialogActivity) {
        // Adds nothing to CloseClickListener; every close path ends in finish().
        super(dialogActivity);
    }
}
