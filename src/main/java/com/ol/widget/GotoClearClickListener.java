package com.ol.widget;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * The boost popup's deep clean link: opens the platform's storage settings and closes the popup.
 */
final class GotoClearClickListener implements View.OnClickListener {
    final ClearAdDialogActivity activity;

    GotoClearClickListener(ClearAdDialogActivity dialogActivity) {
        activity = dialogActivity;
    }

    @Override
    public final void onClick(View view) {
        // The settings screen is started from this activity before it finishes.
        activity.startActivity(new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
        activity.finish();
    }
}
