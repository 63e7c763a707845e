package com.ol.widget;

/**
 * A click on the shown DU ad closes the popup.
 */
final class DuAdViewListener extends CloseClickListener {
    DuAdViewListener(ClearAdDialogActivity dialogActivity) {
        // Adds nothing to CloseClickListener; the ad click ends in finish().
        super(dialogActivity);
    }
}
